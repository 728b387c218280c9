package camera.bridge;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

/**
 * The group is fixed at construction, and getConfig() always returns that same instance.
 */
public class UseCaseHolder implements ReadableConfig {
    public final Config useCaseGroup;

    public UseCaseHolder(
	Config useCaseGroup
    ) {
        this.useCaseGroup = useCaseGroup;
    }

    @Override // androidx.camera.core.impl.ReadableConfig
    public final Config getConfig() {
        return this.useCaseGroup;
    }
}
