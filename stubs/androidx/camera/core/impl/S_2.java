// Stand-in for CameraX's capture config and its builder (a generated name of outside code): options,
// tags, and the capture callbacks it is given.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class S_2 {
    public static final Config.Option i = new Config.Option("captureConfig.rotation");
    public static final Config.Option j = new Config.Option("captureConfig.jpegQuality");

    public final MutableOptionsBundle b = MutableOptionsBundle.create();
    public final r0_2 g = new r0_2();
    public final List<Object> callbacks = new ArrayList<>();

    public void b(Object callback) {
        callbacks.add(callback);
    }
}
