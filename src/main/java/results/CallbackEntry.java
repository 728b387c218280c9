/*
 * Wraps one ResultCallback in a final field.
 */
package results;

public final class CallbackEntry {
    public final ResultCallback callback;

    public CallbackEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
