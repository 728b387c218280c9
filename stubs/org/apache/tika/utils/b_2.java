// Stand-in for an outlined NotificationChannel constructor call under a generated name: a channel with
// the given id and name.
package org.apache.tika.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class b_2 {
    public static NotificationChannel a(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
