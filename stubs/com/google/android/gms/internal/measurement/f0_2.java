// Stand-in for a measurement query (Firebase's service is a host), answered from what the client
// holds: mode 0 app id, 1 current screen id, 2 nonce, 3 app instance id, 4 GMP app id.
package com.google.android.gms.internal.measurement;

public class f0_2 implements Runnable {
    public final o0_2 client;
    public final I_2 receiver;
    public final int mode;

    public f0_2(o0_2 client, I_2 receiver, int mode) {
        this.client = client;
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public void run() {
        Object[] answers = {client.appId, client.currentScreenId, client.nonce, client.appInstanceId, client.gmpAppId};
        receiver.replyValue(answers[mode]);
    }
}
