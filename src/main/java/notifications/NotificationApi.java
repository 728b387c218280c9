/*
 * Thin static calls to NotificationManager that read and create notification channels; both exist
 * only from API 26, so callers must check the SDK level first.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification manager's channel calls (API 26 and up). */
public final class NotificationApi {
    public static NotificationChannel getChannel(NotificationManager manager, String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
