// Stand-in for CameraX's use-case config provider (a generated name of outside code).
package androidx.camera.core.impl;

public interface A0_2 {
    V_2 o();
}
