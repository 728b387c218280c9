// Stand-in for CameraX's options bundle: options in insertion order; reading one that is absent
// throws IllegalArgumentException.
package androidx.camera.core.impl;

import futureutils.AsyncTransform;

import java.util.LinkedHashMap;

/**
 * Options are kept in insertion order here and forEachOption visits them in that order, whereas
 * CameraX keeps and visits them sorted by option id.
 */
public class OptionsBundle implements Config {
    final LinkedHashMap<Config.Option, Object> options;

    OptionsBundle(LinkedHashMap<Config.Option, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(MutableOptionsBundle config) {
        return new OptionsBundle(new LinkedHashMap<>(config.options));
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    @Override
    public void forEachOption(AsyncTransform visitor) {
        for (Config.Option option : options.keySet()) {
            visitor.apply(option);
        }
    }
}
