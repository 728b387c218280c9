// Stand-in for CameraX's readable config, which hands out the config it reads from.
package androidx.camera.core.impl;

public interface ReadableConfig {
    Config getConfig();
}
