package camera.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The camera's worker: its tasks run on executor; context is set once initialization ran.
 */
public final class CameraWorker {
    public final Executor executor;
    public Context context;

    public CameraWorker(Executor executor) {
        this.executor = executor;
    }
}
