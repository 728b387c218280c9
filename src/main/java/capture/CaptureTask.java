package capture;

// Hands the session's app callback the captured image (mode 0) or the post-view bitmap (mode 1).
public final class CaptureTask implements Runnable {
    public final CaptureSession session;
    public final Object value;
    public final int mode;

    public CaptureTask(CaptureSession session, Object value, int mode) {
        this.session = session;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        session.onResult.accept(value);
    }
}
