// Stand-in for WorkManager's WorkerParameters (part of the small working WorkManager replacement).
package androidx.work;

public final class WorkerParameters {
}
