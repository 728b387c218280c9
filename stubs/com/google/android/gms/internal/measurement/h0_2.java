// Stand-in for a measurement query (Firebase's service is a host): the user properties, answered
// with the Bundle the client holds.
package com.google.android.gms.internal.measurement;

public class h0_2 implements Runnable {
    public final o0_2 client;
    public final String origin;
    public final String name;
    public final boolean includeInternal;
    public final I_2 receiver;

    public h0_2(o0_2 client, String origin, String name, boolean includeInternal, I_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.reply(client.userProperties);
    }
}
