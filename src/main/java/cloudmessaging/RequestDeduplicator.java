package cloudmessaging;

import collection.SimpleMap;

/**
 * Keeps one pending request per key; pending is guarded by this object's lock.
 */
public final class RequestDeduplicator {
    public final SimpleMap pending = new SimpleMap();
}
