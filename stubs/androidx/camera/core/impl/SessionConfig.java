// Stand-in for CameraX's session config: only its builder is used.
package androidx.camera.core.impl;

public final class SessionConfig {
    // Stand-in for CameraX's session config builder.
    public static final class Builder {
        public final CaptureConfig captureConfig = new CaptureConfig();
    }
}
