// Stand-in for WorkManager's CoroutineWorker (part of the small working WorkManager replacement):
// the replacement creates it with (Context, WorkerParameters) and calls doWork off the main thread.
package androidx.work;

import android.content.Context;

import kotlin.coroutines.Continuation;

public abstract class CoroutineWorker {
    public final Context context;

    public CoroutineWorker(Context context, WorkerParameters parameters) {
        this.context = context;
    }

    public final Context getApplicationContext() {
        return context;
    }

    /** Returns the work's outcome (a workers.WorkOutcome). */
    public abstract Object doWork(Continuation completion);
}
