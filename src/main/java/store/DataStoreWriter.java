package store;

import java.util.concurrent.atomic.AtomicReference;

// Keeps the last value written in its store.
public class DataStoreWriter {
    public final AtomicReference<Object> store = new AtomicReference<>();

    public void write(Object value) {
        store.set(value);
    }
}
