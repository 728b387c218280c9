/*
 * Holds the maximum number of events in one batch.
 */
package eventstore;

public final class EventStoreSettings {
    public final int maxBatchSize;

    public EventStoreSettings(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }
}
