/*
 * Immutable target naming a backend and a priority; withPriority returns a new target for the same
 * backend instead of changing this one.
 */
package transport;

import eventpriority.EventPriority;

/**
 * Where events go: a backend, at a priority.
 */
public final class TransportTarget {
    public final String backendName;
    public final EventPriority priority;

    public TransportTarget(String backendName, EventPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportTarget withPriority(EventPriority priority) {
        return new TransportTarget(backendName, priority);
    }
}
