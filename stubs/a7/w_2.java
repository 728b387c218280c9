// Stand-in for Play services' removeGeofences(PendingIntent) call (a generated name): drops the geofences
// registered with the intent.
package a7;

import android.app.PendingIntent;

public final class w_2 implements Runnable {
    public final PendingIntent intent;

    public w_2(PendingIntent intent, int kind) {
        this.intent = intent;
    }

    @Override
    public void run() {
        r3.a_2.requests.remove(intent);
    }
}
