/*
 * Wraps one camera device state callback in a final field.
 */
package camera;

import android.hardware.camera2.CameraDevice;

public final class StateCallbackWrapper {
    public final CameraDevice.StateCallback callback;

    public StateCallbackWrapper(CameraDevice.StateCallback callback) {
        this.callback = callback;
    }
}
