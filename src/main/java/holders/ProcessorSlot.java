package holders;

/**
 * The effect of a use case; processor is its surface processor.
 */
public final class ProcessorSlot {
    public final Object processor;

    public ProcessorSlot(Object processor) {
        this.processor = processor;
    }
}
