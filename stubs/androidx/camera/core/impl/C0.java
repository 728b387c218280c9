// Stand-in for CameraX's session config builder (a generated name of outside code).
package androidx.camera.core.impl;

public final class C0 {
    public final S_2 b = new S_2();
}
