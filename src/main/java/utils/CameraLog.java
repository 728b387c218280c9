/*
 * Sends debug messages to the Android log under the given tag.
 */
package utils;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
