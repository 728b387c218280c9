// Stand-in for CameraX's mutable tag bundle.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class MutableTagBundle {
    public final Map<String, Object> tagMap = new HashMap<>();
}
