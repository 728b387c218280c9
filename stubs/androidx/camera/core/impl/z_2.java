// Stand-in for a CameraX error payload (a generated name of outside code).
package androidx.camera.core.impl;

public class z_2 {
}
