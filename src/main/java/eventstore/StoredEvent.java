/*
 * An event read from the store, with its row id and the target whose backend and priority it was
 * loaded under.
 */
package eventstore;

import transport.TransportEvent;
import transport.TransportTarget;

public final class StoredEvent {
    public final long id;
    public final TransportTarget target;
    public final TransportEvent event;

    public StoredEvent(long id, TransportTarget target, TransportEvent event) {
        this.id = id;
        this.target = target;
        this.event = event;
    }
}
