package camera.core;

import androidx.camera.core.impl.T0_2;

public interface ConfigSource {
    T0_2 buildConfig();
}
