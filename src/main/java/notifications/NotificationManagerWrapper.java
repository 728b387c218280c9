/*
 * Looks up the system NotificationManager once from the context and forwards notify and cancel to
 * it.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts and cancels notifications through the system's notification manager. */
public final class NotificationManagerWrapper {
    public final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }

    public void cancel(int id, String tag) {
        // The argument order is swapped: this method takes id first, and the manager takes tag
        // first.
        manager.cancel(tag, id);
    }
}
