// Stand-in for WorkManager's operation launcher, launchOperation (part of the small working WorkManager
// replacement): runs the operation on the given executor.
package androidx.work;

import java.util.concurrent.Executor;

public final class OperationKt {
    public static void launchOperation(Object tracer, String operationName, Executor executor, Runnable operation) {
        executor.execute(operation);
    }
}
