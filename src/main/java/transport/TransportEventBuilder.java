/*
 * Collects metadata for a payload and turns it into a TransportEvent.
 */
package transport;

import java.util.Map;

public final class TransportEventBuilder {
    private final String payload;
    private final Map<String, String> metadata;

    public TransportEventBuilder(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public TransportEventBuilder addMetadata(String key, String value) {
        // The map is used as given, not copied: entries go into the constructor's map, and build
        // passes that same map to the event.
        metadata.put(key, value);
        return this;
    }

    public TransportEvent build() {
        return new TransportEvent(payload, metadata);
    }
}
