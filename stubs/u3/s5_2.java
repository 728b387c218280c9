// Stand-in for WorkManager's operation launcher (a generated name; part of the small working WorkManager
// replacement): runs the operation on the given executor.
package u3;

import java.util.concurrent.Executor;

public final class s5_2 {
    public static void a(Object tracer, String operationName, Executor executor, Runnable operation) {
        executor.execute(operation);
    }
}
