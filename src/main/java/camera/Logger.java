package camera;

import android.util.Log;

public final class Logger {
    // Logs a failed camera callback under its source's name.
    public static void logError(String source, Throwable error) {
        Log.e(source, error.toString(), error);
    }
}
