// Stand-in for CameraX's config option key (a generated name of outside code).
package androidx.camera.core.impl;

public final class e_2 {
    public final String id;

    public e_2(String id) {
        this.id = id;
    }
}
