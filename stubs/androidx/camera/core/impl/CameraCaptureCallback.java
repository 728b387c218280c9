// Stand-in for CameraX's capture callback, fed results (onCaptureCompleted) and failures
// (onCaptureFailed) by capture config id: keeps the last of each id.
package androidx.camera.core.impl;

import holders.ValueHolder;

import java.util.HashMap;
import java.util.Map;

public class CameraCaptureCallback {
    public final Map<Integer, Object> received = new HashMap<>();

    public void onCaptureCompleted(int captureConfigId, ValueHolder result) {
        received.put(captureConfigId, result.value);
    }

    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        received.put(captureConfigId, failure);
    }
}
