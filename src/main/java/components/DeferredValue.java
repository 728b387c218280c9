package components;

import providers.SupplierHandler;
import providers.ValueSupplier;

/**
 * A value whose supplier is provided once, later; handler is told when that happens.
 */
public final class DeferredValue {
    public static final ValueSupplier EMPTY = () -> null;
    public volatile ValueSupplier supplier = EMPTY;
    public SupplierHandler handler;

    public DeferredValue(SupplierHandler handler) {
        this.handler = handler;
    }
}
