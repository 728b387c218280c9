// Stand-in for CameraX's capture config and its builder (a generated name of outside code): options,
// tags, and the capture callbacks it is given.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class S_2 {
    public static final e_2 i = new e_2("captureConfig.rotation");
    public static final e_2 j = new e_2("captureConfig.jpegQuality");

    public final p0_2 b = p0_2.v();
    public final r0_2 g = new r0_2();
    public final List<Object> callbacks = new ArrayList<>();

    public void b(Object callback) {
        callbacks.add(callback);
    }
}
