// Stand-in for WorkManager's Logger (part of the small working WorkManager replacement).
package androidx.work;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** Logs a warning. */
    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
