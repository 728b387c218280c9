// Stand-in for a measurement query (Firebase's service is a host): the most user properties an
// origin may set, answered from what the client holds.
package com.google.android.gms.internal.measurement;

public class d0_2 implements Runnable {
    public final o0_2 client;
    public final String origin;
    public final I_2 receiver;

    public d0_2(o0_2 client, String origin, I_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.replyValue(client.maxUserProperties);
    }
}
