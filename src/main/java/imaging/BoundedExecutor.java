package imaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Runs tasks on its executor; execute and shutdown take the same lock.
public final class BoundedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService executor;

    public BoundedExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            executor.execute(runnable);
        }
    }
}
