// Stand-in for Play services' TaskExecutors (a generated name): a runs listeners on the main thread.
package I3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
