// Stand-in for CameraX's deferrable surface (a generated name of outside code): used as a type only.
package androidx.camera.core.impl;

public class a0_2 {
}
