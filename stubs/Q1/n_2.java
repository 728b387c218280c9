// Stand-in for WorkManager's ExistingPeriodicWorkPolicy (a generated name; part of the small working WorkManager replacement).
package Q1;

public enum n_2 {
    KEEP,
    UPDATE
}
