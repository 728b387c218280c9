package components;

import java.util.HashSet;
import java.util.Set;

import providers.ValueSupplier;

/**
 * A set of values from suppliers: the suppliers wait in pending until values is made.
 */
public final class LazyValueSet {
    public final Set<ValueSupplier> pending = new HashSet<>();
    public Set<Object> values;
}
