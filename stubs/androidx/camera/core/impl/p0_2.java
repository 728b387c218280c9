// Stand-in for CameraX's mutable options bundle (a generated name of outside code).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class p0_2 extends u0_2 implements o0_2 {
    private p0_2() {
        super(new LinkedHashMap<>());
    }

    public static p0_2 v() {
        return new p0_2();
    }

    public void y(e_2 option, Object value) {
        options.put(option, value);
    }
}
