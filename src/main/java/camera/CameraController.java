package camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's control: its capture listeners, and the listeners that the last session update
 * carried to the camera.
 */
public final class CameraController {
    public final List<CaptureResultListener> listeners = new ArrayList<>();
    public List<CaptureResultListener> sessionListeners = new ArrayList<>();

    public final void addCaptureListener(CaptureResultListener listener) {
        listeners.add(listener);
    }

    public final void removeCaptureListener(CaptureResultListener listener) {
        listeners.remove(listener);
    }

    public final void updateSession() {
        sessionListeners = new ArrayList<>(listeners);
    }
}
