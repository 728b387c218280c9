/*
 * An immutable record filled in one constructor call. Every field is a boxed or plain Object type,
 * so any of them may be null. Natural orientation and camera direction are kept as untyped
 * Objects, so readers must cast them themselves.
 */
package camerastate;

// What the scanner reports once its camera has started.
public final class CameraStartResult {
    public final Long textureId;
    public final Double width;
    public final Double height;
    public final Object naturalDeviceOrientation;
    public final Boolean handlesCropAndRotation;
    public final Integer sensorOrientation;
    public final Integer currentTorchState;
    public final Integer numberOfCameras;
    public final Object cameraDirection;

    /**
     * Arguments are stored in the order given, with no checks and no conversion.
     */
    public CameraStartResult(Long textureId, Double width, Double height, Object naturalDeviceOrientation,
                             Boolean handlesCropAndRotation, Integer sensorOrientation, Integer currentTorchState,
                             Integer numberOfCameras, Object cameraDirection) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.naturalDeviceOrientation = naturalDeviceOrientation;
        this.handlesCropAndRotation = handlesCropAndRotation;
        this.sensorOrientation = sensorOrientation;
        this.currentTorchState = currentTorchState;
        this.numberOfCameras = numberOfCameras;
        this.cameraDirection = cameraDirection;
    }
}
