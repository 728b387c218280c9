// Stand-in for CameraX's use-case config (a generated name of outside code).
package androidx.camera.core.impl;

public interface T0_2 {
    e_2 F = new e_2("useCase.captureType");
}
