// Stand-in for WorkManager's ExistingWorkPolicy (part of the small working WorkManager replacement).
// KEEP leaves unfinished work of the same name in place; REPLACE cancels it and enqueues the new one.
package androidx.work;

public enum ExistingWorkPolicy {
    KEEP,
    REPLACE
}
