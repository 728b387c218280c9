package constants;

/**
 * One constant of the datapool component.
 */
public final class ConstantFactory {
    public final int value;

    public ConstantFactory(int value) {
        this.value = value;
    }
}
