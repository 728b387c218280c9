// Stand-in for WorkManager's ExistingWorkPolicy (a generated name; part of the small working WorkManager replacement).
// KEEP leaves unfinished work of the same name in place; REPLACE cancels it and enqueues the new one.
package Q1;

public enum o_2 {
    KEEP,
    REPLACE
}
