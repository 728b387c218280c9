// Stand-in for a measurement query (Firebase's service is a host): the conditional user properties,
// answered from what the client holds.
package com.google.android.gms.internal.measurement;

public class c0 implements Runnable {
    public final o0_2 client;
    public final String origin;
    public final String name;
    public final I_2 receiver;

    public c0(o0_2 client, String origin, String name, I_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.replyValue(client.conditionalUserProperties);
    }
}
