// Stand-in for CameraX's read-only config: retrieveOption reads an option, forEachOption hands each
// option to the visitor.
package androidx.camera.core.impl;

import futureutils.AsyncTransform;

public interface Config {
    Object retrieveOption(Option option);

    void forEachOption(AsyncTransform visitor);

    // Stand-in for CameraX's config option key.
    final class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }
}
