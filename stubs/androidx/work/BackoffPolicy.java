// Stand-in for WorkManager's BackoffPolicy (part of the small working WorkManager replacement).
package androidx.work;

public enum BackoffPolicy {
    LINEAR
}
