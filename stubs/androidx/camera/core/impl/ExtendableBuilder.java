// Stand-in for CameraX's extendable config builder.
package androidx.camera.core.impl;

public interface ExtendableBuilder {
    MutableConfig getMutableConfig();
}
