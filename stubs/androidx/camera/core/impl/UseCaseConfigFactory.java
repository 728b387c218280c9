// Stand-in for CameraX's use-case config factory: only its capture type is used.
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
    enum CaptureType {
        STREAM_SHARING
    }
}
