// Stand-in for a measurement operation (Firebase's service is a host): the data-collection consent
// flag. The client records it.
package com.google.android.gms.internal.measurement;

public class j0_2 implements Runnable {
    public final boolean enabled;

    public j0_2(o0_2 client, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
    }
}
