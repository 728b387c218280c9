package common;

/**
 * A pair of two values; the int given on construction does not change what is stored.
 */
public final class ActivityHolder {
    public final Object first;
    public final Object second;

    public ActivityHolder(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
    }
}
