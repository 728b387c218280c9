package imaging;

// A captured image; closing it gives its buffer back.
public final class ClosableImage implements AutoCloseable {
    public boolean closed;

    @Override
    public final void close() {
        closed = true;
    }
}
