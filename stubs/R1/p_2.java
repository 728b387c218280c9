// Stand-in for WorkManager's WorkContinuation (a generated name; part of the small working WorkManager
// replacement): unique work under a name with its policy; a() enqueues it.
package R1;

import java.util.List;

import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.model.WorkSpec;

public final class p_2 {
    public final t_2 workManager;
    public final String name;
    public final ExistingWorkPolicy policy;
    public final List<WorkSpec> requests;

    public p_2(t_2 workManager, String name, ExistingWorkPolicy policy, List<WorkSpec> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void a() {
        for (WorkSpec request : requests) {
            workManager.enqueue(name, request, policy != ExistingWorkPolicy.KEEP);
        }
    }
}
