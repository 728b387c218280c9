// Stand-in for CameraX's use-case capture type (a generated name of outside code).
package androidx.camera.core.impl;

public enum V0_2 {
    STREAM_SHARING
}
