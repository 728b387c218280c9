package capture;

/**
 * The capture pipeline of a stream-sharing use case; owner holds that use case.
 */
public final class SharingCapturePipeline {
    public final Object owner;

    public SharingCapturePipeline(Object owner) {
        this.owner = owner;
    }
}
