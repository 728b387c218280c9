// Stand-in for WorkManager's Logger (a generated name; part of the small working WorkManager replacement).
package Q1;

import android.util.Log;

public final class y_2 {
    private static final y_2 INSTANCE = new y_2();

    public static y_2 e() {
        return INSTANCE;
    }

    /** Logs a warning. */
    public void h(String tag, String message) {
        Log.w(tag, message);
    }
}
