// Stand-in for CameraX's mutable config: used as a type only.
package androidx.camera.core.impl;

public interface MutableConfig {
}
