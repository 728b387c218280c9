// Stand-in for CameraX's read-only config (a generated name of outside code): c reads an option,
// e hands each option to the visitor.
package androidx.camera.core.impl;

import futureutils.AsyncTransform;

public interface V_2 {
    Object c(e_2 option);

    void e(AsyncTransform visitor);
}
