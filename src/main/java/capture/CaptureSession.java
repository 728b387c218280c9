package capture;

import common.PendingOutput;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * One picture request: the app's executor, and either a file output (pending) or onResult, which
 * takes the captured image and the post-view bitmap.
 */
public final class CaptureSession {
    public final Executor executor;
    public final PendingOutput pending;
    public final Consumer<Object> onResult;

    public CaptureSession(Executor executor, PendingOutput pending, Consumer<Object> onResult) {
        this.executor = executor;
        this.pending = pending;
        this.onResult = onResult;
    }
}
