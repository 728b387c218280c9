// Stand-in for CameraX's capture failure.
package androidx.camera.core.impl;

public class CameraCaptureFailure {
}
