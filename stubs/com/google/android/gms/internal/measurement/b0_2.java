// Stand-in for a measurement operation (Firebase's service is a host): an event to log, mode 1 at
// once, mode 0 deferred. The client records it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class b0_2 implements Runnable {
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int mode;

    public b0_2(o0_2 client, String origin, String name, Bundle params, int mode) {
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
