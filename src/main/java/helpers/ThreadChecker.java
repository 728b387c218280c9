/*
 * Checks that the caller runs on the thread of the main looper.
 */
package helpers;

import android.os.Looper;

public final class ThreadChecker {
    public static void checkMainThread() {
        Preconditions.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
