/*
 * A stream-sharing use case configuration backed by the given options bundle, which is kept as
 * given.
 */
package capture;

import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;

public final class StreamSharingSettings implements UseCaseConfig {
    public final OptionsBundle config;

    public StreamSharingSettings(OptionsBundle config) {
        this.config = config;
    }
}
