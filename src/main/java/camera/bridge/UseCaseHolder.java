package camera.bridge;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

/**
 * The config is fixed at construction, and getConfig() always returns that same instance.
 */
public class UseCaseHolder implements ReadableConfig {
    public final Config config;

    public UseCaseHolder(
	Config config
    ) {
        this.config = config;
    }

    @Override // androidx.camera.core.impl.ReadableConfig
    public final Config getConfig() {
        return this.config;
    }
}
