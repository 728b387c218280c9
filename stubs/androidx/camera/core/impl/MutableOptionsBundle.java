// Stand-in for CameraX's mutable options bundle.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * Options stay in insertion order here, whereas CameraX sorts them by id.
 */
public final class MutableOptionsBundle extends OptionsBundle implements MutableConfig {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(Config.Option option, Object value) {
        options.put(option, value);
    }
}
