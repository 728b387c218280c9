// Stand-in for WorkManager's ExistingPeriodicWorkPolicy (part of the small working WorkManager replacement).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP,
    UPDATE
}
