// Stand-in for WorkManager's WorkContinuationImpl (part of the small working WorkManager replacement):
// unique work under a name with its policy; enqueue() enqueues it.
package androidx.work.impl;

import java.util.List;

import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.model.WorkSpec;

public final class WorkContinuationImpl {
    public final WorkManagerImpl workManager;
    public final String name;
    public final ExistingWorkPolicy policy;
    public final List<WorkSpec> requests;

    public WorkContinuationImpl(WorkManagerImpl workManager, String name, ExistingWorkPolicy policy,
            List<WorkSpec> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        for (WorkSpec request : requests) {
            workManager.enqueue(name, request, policy != ExistingWorkPolicy.KEEP);
        }
    }
}
