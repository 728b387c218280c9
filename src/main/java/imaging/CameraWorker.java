/*
 * Pairs an executor with a handler thread so that both travel together in one holder with final
 * fields.
 */
package imaging;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class CameraWorker {
    public final Executor executor;
    public final HandlerThread handlerThread;

    public CameraWorker(Executor executor, HandlerThread handlerThread) {
        this.executor = executor;
        this.handlerThread = handlerThread;
    }
}
