/*
 * Static helpers that hand a saved path or an error synchronously to the given callback.
 */
package sync;

import imaging.CapturedImage;

public final class ImageSaver {
    public static void sendError(CapturedImage error, ImageCallback callback) {
        callback.onError(error);
    }

    public static void sendPath(String path, ImageCallback callback) {
        callback.onSaved(path);
    }
}
