/*
 * Callback that is given a ValueSupplier rather than a value.
 */
package providers;

public interface SupplierHandler {
    void handle(ValueSupplier supplier);
}
