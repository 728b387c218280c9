// Stand-in for CameraX's image-available listener (a generated name of outside code).
package androidx.camera.core.impl;

public interface j0_2 {
    void g(k0_2 imageReader);
}
