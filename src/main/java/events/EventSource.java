/*
 * Pairs an event source with the serializable listener given at construction.
 */
package events;

import listeners.SerializableListener;

public final class EventSource {
    public final SerializableListener listener;

    public EventSource(SerializableListener listener) {
        this.listener = listener;
    }
}
