package camera.core;

import android.content.Context;
import android.os.SystemClock;

import futures.FutureCompleter;

import utils.CameraLog;

import java.util.concurrent.Executor;

/**
 * Initializes the camera worker for the context and completes the completer. The camera device is
 * not here: initialization records the context. startTime is when the initialization was asked for.
 */
public final class InitTask implements Runnable {
    public final CameraWorker worker;
    public final Context context;
    public final FutureCompleter completer;
    public final long startTime;

    public InitTask(CameraWorker worker, Context context, Executor executor, int attempt, FutureCompleter completer, long startTime) {
        this.worker = worker;
        this.context = context;
        this.completer = completer;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        worker.context = context;
        CameraLog.debug("CameraX", "initialized in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        completer.set(null);
    }
}
