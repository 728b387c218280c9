// Stand-in for the measurement service's reply receiver: the caller waits up to a timeout for the
// Bundle that the service answers; f reads the single value of such a reply.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class I_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle answer;

    public final void reply(Bundle bundle) {
        answer = bundle;
        answered.countDown();
    }

    public final void replyValue(Object value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", (Serializable) value);
        reply(bundle);
    }

    public final Bundle e(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    public static Object f(Bundle bundle, Class type) {
        return bundle == null ? null : type.cast(bundle.get("value"));
    }
}
