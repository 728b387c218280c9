// Stand-in for CameraX's deferrable surface: used as a type, and named by its surface-closed exception.
package androidx.camera.core.impl;

public class DeferrableSurface {

    // Stand-in for CameraX's surface-closed exception.
    public static final class SurfaceClosedException extends Exception {
        public final DeferrableSurface surface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.surface = surface;
        }
    }
}
