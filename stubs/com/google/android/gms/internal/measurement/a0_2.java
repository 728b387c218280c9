// Stand-in for a measurement operation (Firebase's service is a host): the default event parameters.
// The client records it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class a0_2 implements Runnable {
    public final Bundle params;
    public final int mode;

    public a0_2(o0_2 client, Bundle params, int mode) {
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
