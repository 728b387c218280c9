package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Makes the notification sync channel under the id NotificationSyncWorker looks it up by. */
public final class ChannelFactory {
    public static final String NOTIFICATION_SYNC_CHANNEL_ID = "de.bradetor.mobil.mitarbeiter/notification_sync_channel";

    public static NotificationChannel create(String name) {
        return new NotificationChannel(NOTIFICATION_SYNC_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
