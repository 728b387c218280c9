// Stand-in for CameraX's mutable tag bundle (a generated name of outside code).
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class r0_2 {
    public final Map<String, Object> a = new HashMap<>();
}
