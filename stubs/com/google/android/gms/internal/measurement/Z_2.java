// Stand-in for a measurement operation (Firebase's service is a host): a string setting, mode 2 the
// session id, mode 1 the conditional user property to clear. The client records it.
package com.google.android.gms.internal.measurement;

public class Z_2 implements Runnable {
    public final String value;
    public final int mode;

    public Z_2(o0_2 client, String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
