/*
 * Carries one final flag: whether a camera transform is present.
 */
package camera.core;

public final class TransformationInfo {
    public final boolean hasCameraTransform;

    public TransformationInfo(boolean hasCameraTransform) {
        this.hasCameraTransform = hasCameraTransform;
    }
}
