// Stand-in for WorkManager's unique periodic enqueue operation (part of the small working WorkManager
// replacement): mode 2 enqueues the request under its worker's simple name, replacing the old one.
package androidx.work.impl;

import androidx.work.impl.model.WorkSpec;

public final class EnqueueUniquePeriodicRunnable implements Runnable {
    public final WorkManagerImpl workManager;
    public final WorkSpec request;

    public EnqueueUniquePeriodicRunnable(WorkManagerImpl workManager, int mode, WorkSpec request) {
        this.workManager = workManager;
        this.request = request;
    }

    @Override
    public void run() {
        workManager.enqueue(request.workerClass.getSimpleName(), request, true);
    }
}
