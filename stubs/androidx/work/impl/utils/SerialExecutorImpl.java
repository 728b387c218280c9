// Stand-in for WorkManager's SerialExecutorImpl (part of the small working WorkManager replacement):
// runs its tasks one after another off the main thread.
package androidx.work.impl.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialExecutorImpl implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "WorkManager-serial");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
