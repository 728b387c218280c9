// Stand-in for CameraX's surface-closed exception (a generated name of outside code).
package androidx.camera.core.impl;

public final class Z_2 extends Exception {
    public final a0_2 surface;

    public Z_2(String message, a0_2 surface) {
        super(message);
        this.surface = surface;
    }
}
