package capture;

import androidx.camera.core.impl.T0_2;
import androidx.camera.core.impl.u0_2;

public final class StreamSharingSettings implements T0_2 {
    public final u0_2 config;

    public StreamSharingSettings(u0_2 config) {
        this.config = config;
    }
}
