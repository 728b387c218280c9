// Stand-in for WorkManager's WorkManagerImpl (the core of the small working WorkManager replacement).
// Unique work is kept by name; each run creates the worker with (Context, WorkerParameters) and calls
// doWork on a pool thread. Periodic work runs again after its period, WorkRetry after the linear backoff.
package androidx.work.impl;

import android.content.Context;
import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import workers.WorkFailure;
import workers.WorkRetry;

public final class WorkManagerImpl {

    public static final class Configuration {
        public final Object tracer = new Object();
    }

    public static final class TaskExecutor {
        public final Object serialTaskExecutor = new SerialExecutorImpl();
    }

    /** One unique work: its request, the outcome of its last run and how many runs it had. */
    public static final class Work {
        public final WorkSpec request;
        public volatile Object outcome;
        public volatile int runs;
        public volatile boolean finished;
        ScheduledFuture<?> next;
        int attempt;

        Work(WorkSpec request) {
            this.request = request;
        }
    }

    private static WorkManagerImpl instance;

    public final Configuration configuration = new Configuration();
    public final TaskExecutor workTaskExecutor = new TaskExecutor();
    public final Context context;
    public final Map<String, Work> works = new ConcurrentHashMap<>();
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    /** The instance for the application of this context. */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            if (instance != null) {
                instance.pool.shutdownNow();
            }
            instance = new WorkManagerImpl(applicationContext);
        }
        return instance;
    }

    /** Enqueues the request under the name; unfinished work of that name stays unless replace is set. */
    public synchronized void enqueue(String name, WorkSpec request, boolean replace) {
        Work old = works.get(name);
        if (old != null && !old.finished) {
            if (!replace) {
                return;
            }
            old.next.cancel(false);
        }
        Work work = new Work(request);
        works.put(name, work);
        schedule(work, request.initialDelayMillis);
    }

    private void schedule(Work work, long delayMillis) {
        work.next = pool.schedule(() -> run(work), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void run(Work work) {
        Object outcome;
        try {
            CoroutineWorker worker = (CoroutineWorker) work.request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            outcome = worker.doWork(null);
        } catch (Throwable thrown) {
            Log.e("WM-WorkerWrapper", "Work failed", thrown);
            outcome = new WorkFailure();
        }
        work.outcome = outcome;
        work.runs++;
        if (outcome instanceof WorkRetry) {
            work.attempt++;
            schedule(work, work.request.backoffDelayMillis * work.attempt);
        } else if (work.request.intervalDuration > 0) {
            work.attempt = 0;
            schedule(work, work.request.intervalDuration);
        } else {
            work.finished = true;
        }
    }
}
