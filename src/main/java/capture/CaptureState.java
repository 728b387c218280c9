package capture;

import futures.Completer;

/**
 * A picture request in flight: captureFuture is done once the image is captured; finish() marks
 * the request done, after which a further image is closed.
 */
public final class CaptureState {
    public final CaptureSession session;
    public final Completer captureFuture = new Completer();
    public boolean imageReceived;

    public CaptureState(CaptureSession session) {
        this.session = session;
    }

    public final void finish() {
        imageReceived = true;
    }
}
