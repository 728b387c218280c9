// Stand-in for CameraX's options bundle (a generated name of outside code): options in insertion
// order; reading one that is absent throws IllegalArgumentException.
package androidx.camera.core.impl;

import futureutils.AsyncTransform;

import java.util.LinkedHashMap;

public class u0_2 implements V_2 {
    final LinkedHashMap<e_2, Object> options;

    u0_2(LinkedHashMap<e_2, Object> options) {
        this.options = options;
    }

    public static u0_2 u(p0_2 config) {
        return new u0_2(new LinkedHashMap<>(config.options));
    }

    @Override
    public Object c(e_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    @Override
    public void e(AsyncTransform visitor) {
        for (e_2 option : options.keySet()) {
            visitor.apply(option);
        }
    }
}
