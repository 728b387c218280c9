// Stand-in for CameraX's extendable config builder (a generated name of outside code).
package androidx.camera.core.impl;

public interface S0_2 {
    o0_2 d();
}
