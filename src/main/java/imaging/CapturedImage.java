package imaging;

// A failed capture.
public final class CapturedImage extends Exception {
    /**
     * Builds the exception with its message, passed unchanged to Exception.
     */
    public CapturedImage(String message) {
        super(message);
    }
}
