/*
 * Foreground worker that shares ComServiceWorker's channel id, notification id and string
 * resources. Its work consists only of scheduling notifications through NotificationHelper with a
 * false flag and returning a new WorkOutcome. Its doWork neither reads a result store nor posts a
 * notification.
 */
package de.bradetor.mobil.mitarbeiter.comservice;

import kotlin.coroutines.Continuation;
import workers.WorkOutcome;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import de.bradetor.mobil.commons.workers.ForegroundWorker;
import de.bradetor.mobil.mitarbeiter.R;

import scheduling.NotificationHelper;

public final class ScheduleComServiceWorker extends ForegroundWorker {

    public final String channelId;
    public final int notificationId;
    public final int titleResId;
    public final int messageResId;

    public ScheduleComServiceWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        channelId = "COMSERVICE_WORKER_CHANNEL";
        // Same value as in ComServiceWorker, so both workers refer to the same notification id.
        notificationId = 1000;
        titleResId = R.string.bg_comservice_synchronization_title;
        messageResId = R.string.bg_comservice_synchronization_working_message;
    }

    @Override
    public final NotificationChannel createNotificationChannel() {
        Context context = getApplicationContext();
        String name = context.getString(R.string.bg_notification_channel_name);
        // Uses default importance and the shared channel name and description strings, matching
        // the channel ComServiceWorker creates under the same id.
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.bg_notification_channel_description));
        return channel;
    }

    @Override
    public final String getNotificationTitle() {
        return channelId;
    }

    @Override
    public final int getNotificationId() {
        return notificationId;
    }

    @Override
    public final int getForegroundServiceType() {
        return titleResId;
    }

    @Override
    public final int getNotificationPriority() {
        return messageResId;
    }

    @Override
    public final Object doWork(Continuation completion) {
        var context = getApplicationContext();
        // The Continuation is ignored, and the outcome is returned directly rather than by
        // suspending.
        NotificationHelper.schedule(context, Boolean.FALSE);
        return new WorkOutcome();
    }
}
