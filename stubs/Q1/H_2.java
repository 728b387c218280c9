// Stand-in for WorkManager's PeriodicWorkRequest.Builder (a generated name; part of the small working
// WorkManager replacement). The request it builds is its WorkSpec, c.
package Q1;

import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.impl.model.WorkSpec;

public final class H_2 {
    public final WorkSpec c;

    public H_2(Class<?> workerClass) {
        c = new WorkSpec(workerClass);
    }

    /** Sets the initial delay. */
    public H_2 i(long duration, TimeUnit unit) {
        c.initialDelayMillis = unit.toMillis(duration);
        return this;
    }

    /** The backoff policy: linear, the only one, which the replacement applies. */
    public H_2 h(BackoffPolicy policy, TimeUnit unit) {
        return this;
    }

    public WorkSpec c() {
        return c;
    }
}
