// Stand-in for WorkManager's BackoffPolicy (a generated name; part of the small working WorkManager replacement).
package Q1;

public enum a_2 {
    LINEAR
}
