package scheduling;

import eventstore.EventStore;

/**
 * Uploads the stored events; metricsStore records what was dropped.
 */
public final class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
