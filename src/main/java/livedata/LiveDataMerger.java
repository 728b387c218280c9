package livedata;

import linkedmap.LinkedSourceMap;

import store.DataStoreWriter;

/**
 * A value that follows its sources: each value a source emits is written to it. Sources are
 * observed while the merger has active observers.
 */
public final class LiveDataMerger extends DataStoreWriter {
    public final LinkedSourceMap sources = new LinkedSourceMap();
    public int activeCount;
}
