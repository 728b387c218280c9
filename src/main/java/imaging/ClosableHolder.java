/*
 * Wraps an AutoCloseable so that release closes it, passing on any exception that close throws.
 */
package imaging;

public final class ClosableHolder {
    public final AutoCloseable closeable;

    public ClosableHolder(AutoCloseable closeable) {
        this.closeable = closeable;
    }

    public final void release() throws Exception {
        closeable.close();
    }
}
