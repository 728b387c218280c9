package foreground;

import android.app.Notification;
import android.content.Context;

/**
 * The notification a worker shows while it runs in the foreground.
 */
public final class ForegroundDetails {
    public final Context context;
    public final int notificationId;
    public final Notification notification;

    public ForegroundDetails(Context context, int notificationId, Notification notification) {
        this.context = context;
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
