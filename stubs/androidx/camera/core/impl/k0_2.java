// Stand-in for CameraX's image reader proxy (a generated name of outside code): used as a type only.
package androidx.camera.core.impl;

public interface k0_2 {
}
