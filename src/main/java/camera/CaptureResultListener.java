package camera;

import futures.Completer;

// The value that a change waits to see in capture results, and the completer it completes.
public final class CaptureResultListener {
    public final int value;
    public final Completer completer;

    public CaptureResultListener(int value, Completer completer) {
        this.value = value;
        this.completer = completer;
    }
}
