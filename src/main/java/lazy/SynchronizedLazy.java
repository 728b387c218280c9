package lazy;

import kotlin.jvm.functions.Function0;

/**
 * A value made by its initializer on the first getValue, once, under this object's lock.
 */
public final class SynchronizedLazy {
    private Function0 initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.invoke();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }
}
