/*
 * Gives the shared direct executor, which runs each task inline on the caller's thread, or a new
 * MainExecutor on each call.
 */
package utils;

import executors.MainExecutor;

import workers.DirectExecutor;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor direct() {
        return DirectExecutor.INSTANCE;
    }

    public static MainExecutor mainThread() {
        return new MainExecutor();
    }
}
