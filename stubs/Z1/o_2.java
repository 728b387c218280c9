// Stand-in for WorkManager's WorkSpec (a generated name; part of the small working WorkManager replacement):
// what to run and when. h is the period and i the flex in millis, 0 for one-time work.
package Z1;

public final class o_2 {
    public static final String y = "WorkSpec";

    public final Class<?> workerClass;
    public long h;
    public long i;
    public long initialDelayMillis;
    public long backoffDelayMillis = 30000L;

    public o_2(Class<?> workerClass) {
        this.workerClass = workerClass;
    }
}
