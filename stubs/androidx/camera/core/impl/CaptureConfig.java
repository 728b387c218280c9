// Stand-in for CameraX's capture config and its builder: options, tags, and the capture callbacks it
// is given.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    public static final Config.Option OPTION_ROTATION = new Config.Option("captureConfig.rotation");
    public static final Config.Option OPTION_JPEG_QUALITY = new Config.Option("captureConfig.jpegQuality");

    public final MutableOptionsBundle implementationOptions = MutableOptionsBundle.create();
    public final MutableTagBundle tagBundle = new MutableTagBundle();
    public final List<Object> callbacks = new ArrayList<>();

    public void addCameraCaptureCallback(Object callback) {
        callbacks.add(callback);
    }
}
