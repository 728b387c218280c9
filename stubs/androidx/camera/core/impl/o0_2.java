// Stand-in for CameraX's mutable config (a generated name of outside code): used as a type only.
package androidx.camera.core.impl;

public interface o0_2 {
}
