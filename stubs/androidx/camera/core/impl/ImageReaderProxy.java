// Stand-in for CameraX's image reader proxy: used as a type, and named by its image-available listener.
package androidx.camera.core.impl;

public interface ImageReaderProxy {

    // Stand-in for CameraX's image-available listener.
    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
