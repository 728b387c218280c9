package camera.bridge;

import androidx.camera.core.impl.A0_2;
import androidx.camera.core.impl.V_2;

/**
 * The group is fixed at construction, and o() always returns that same instance.
 */
public class UseCaseHolder implements A0_2 {
    public final V_2 useCaseGroup;

    public UseCaseHolder(
	V_2 useCaseGroup
    ) {
        this.useCaseGroup = useCaseGroup;
    }

    @Override // androidx.camera.core.impl.A0_2
    public final V_2 o() {
        return this.useCaseGroup;
    }
}
