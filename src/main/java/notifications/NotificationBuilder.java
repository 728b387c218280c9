/*
 * Collects notification parts on fields, and build turns them into an android.app.Notification
 * through Notification.Builder. Callers set the fields and setFlag bits first; build reads them
 * all at that moment, so later changes only affect the next build. limitLength is a separate
 * static helper for capping text, and build does not apply it.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds a notification for one channel. The icon and ticker are set on {@code notification}, the
 * other parts on the builder's fields; {@code flags} is added to the built notification's flags.
 */
public final class NotificationBuilder {
    /**
     * limitLength cuts longer text to this length; for example, 6000 characters become the first
     * 5120.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int defaults;
    public int flags;
    public int priority;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setFlag(int mask, boolean value) {
        // Sets or clears the mask bits: with flags 0x10 and mask 0x02, true gives 0x12; with flags
        // 0x12 and mask 0x10, false gives 0x02.
        flags = value ? flags | mask : flags & ~mask;
    }

    public Notification build() {
        // Channel ids exist only from Android O (API 26); older releases use the context-only
        // builder, which drops channelId.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // The icon and ticker come from the notification field, and the other parts come from the
        // builder's own fields.
        Notification built = builder.setSmallIcon(notification.icon)
                .setTicker(notification.tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDefaults(defaults)
                .setPriority(priority)
                .setAutoCancel(autoCancel)
                .build();
        // OR-ing keeps flags that the builder set, such as auto-cancel, and adds the extra ones.
        built.flags |= flags;
        return built;
    }
}
