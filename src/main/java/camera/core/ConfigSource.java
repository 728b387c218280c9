/*
 * Builds a use case configuration when asked.
 */
package camera.core;

import androidx.camera.core.impl.UseCaseConfig;

public interface ConfigSource {
    UseCaseConfig buildConfig();
}
