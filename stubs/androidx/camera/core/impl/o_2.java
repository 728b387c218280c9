// Stand-in for a CameraX listener fed values (c) and errors (b) by id (a generated name of outside code): keeps the last of each id.
package androidx.camera.core.impl;

import holders.ValueHolder;

import java.util.HashMap;
import java.util.Map;

public class o_2 {
    public final Map<Integer, Object> received = new HashMap<>();

    public void c(int id, ValueHolder result) {
        received.put(id, result.value);
    }

    public void b(int id, z_2 error) {
        received.put(id, error);
    }
}
