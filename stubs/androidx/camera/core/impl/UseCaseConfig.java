// Stand-in for CameraX's use-case config.
package androidx.camera.core.impl;

public interface UseCaseConfig {
    Config.Option OPTION_CAPTURE_TYPE = new Config.Option("useCase.captureType");
}
