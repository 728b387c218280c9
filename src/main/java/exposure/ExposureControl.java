package exposure;

import camera.CameraController;
import camera.CaptureResultListener;
import camera.ExposureState;

import errors.CameraOperationException;

import futures.Completer;

/**
 * Exposure compensation of one camera: at most one change runs at a time, waiting through its
 * listener on the camera control.
 */
public final class ExposureControl {
    public final CameraController cameraControl;
    public final ExposureState state = new ExposureState();
    public boolean active;
    public Completer runningCompleter;
    public CaptureResultListener runningListener;

    public ExposureControl(CameraController cameraControl) {
        this.cameraControl = cameraControl;
    }

    // Fails the running change and takes its listener off the camera control.
    public final void clearRunning() {
        if (runningCompleter != null) {
            runningCompleter.setException(new CameraOperationException("Cancelled by another setExposureCompensationIndex()"));
            runningCompleter = null;
        }
        if (runningListener != null) {
            cameraControl.removeCaptureListener(runningListener);
            runningListener = null;
        }
    }
}
