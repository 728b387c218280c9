// Stand-in for Play services' addGeofences(request, PendingIntent) call (a generated name): keeps the request
// under the intent its geofences fire.
package io.flutter.plugin.editing;

import android.app.PendingIntent;

import y3.a_2;

public final class f_2 implements Runnable {
    public final a_2 request;
    public final PendingIntent intent;

    public f_2(a_2 request, int kind, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    public void run() {
        r3.a_2.requests.put(intent, request);
    }
}
