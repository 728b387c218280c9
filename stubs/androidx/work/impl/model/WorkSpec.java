// Stand-in for WorkManager's WorkSpec (part of the small working WorkManager replacement):
// what to run and when. intervalDuration is the period and flexDuration the flex in millis, 0 for one-time work.
package androidx.work.impl.model;

public final class WorkSpec {
    public static final String TAG = "WorkSpec";

    public final Class<?> workerClass;
    public long intervalDuration;
    public long flexDuration;
    public long initialDelayMillis;
    public long backoffDelayMillis = 30000L;

    public WorkSpec(Class<?> workerClass) {
        this.workerClass = workerClass;
    }
}
