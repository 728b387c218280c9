/*
 * Immutable pair of a payload and a metadata map; toBuilder starts an edit from a copy.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

/**
 * An event for a backend: its payload and metadata.
 */
public final class TransportEvent {
    public final String payload;
    public final Map<String, String> metadata;

    public TransportEvent(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public TransportEventBuilder toBuilder() {
        // Copies the metadata into a new HashMap, so adding entries through the builder leaves
        // this event's map untouched.
        return new TransportEventBuilder(payload, new HashMap<>(metadata));
    }
}
