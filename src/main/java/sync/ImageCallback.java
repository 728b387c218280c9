/*
 * Receives the outcome of an image save: a saved path, or an error.
 */
package sync;

import imaging.CapturedImage;

public interface ImageCallback {
    void onSaved(String path);

    void onError(CapturedImage error);
}
