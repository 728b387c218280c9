// Stand-in for WorkManager's PeriodicWorkRequest and its Builder (part of the small working WorkManager
// replacement). The request a Builder builds is its WorkSpec, workSpec.
package androidx.work;

import java.util.concurrent.TimeUnit;

import androidx.work.impl.model.WorkSpec;

public final class PeriodicWorkRequest {

    public static final class Builder {
        public final WorkSpec workSpec;

        public Builder(Class<?> workerClass) {
            workSpec = new WorkSpec(workerClass);
        }

        /** Sets the initial delay. */
        public Builder setInitialDelay(long duration, TimeUnit unit) {
            workSpec.initialDelayMillis = unit.toMillis(duration);
            return this;
        }

        /** The backoff policy: linear, the only one, which the replacement applies. */
        public Builder setBackoffCriteria(BackoffPolicy policy, TimeUnit unit) {
            return this;
        }

        public WorkSpec build() {
            return workSpec;
        }
    }
}
