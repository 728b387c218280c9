/*
 * Configures BridgeWorker for the ComService synchronization: the channel id, the notification id,
 * the title and message string resources, the result channel name and the preference store it
 * reads. Posting the notification, launching the work and cancelling the notification all happen
 * in BridgeWorker.doWork.
 */
package de.bradetor.mobil.mitarbeiter.comservice;

import storage.KeyedPreference;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import de.bradetor.mobil.mitarbeiter.R;
import de.bradetor.mobil.mitarbeiter.worker.BridgeWorker;

public final class ComServiceWorker extends BridgeWorker {

    /**
     * The same value is used by ScheduleComServiceWorker, so both workers post into one
     * notification channel.
     */
    public final String channelId;
    /**
     * BridgeWorker multiplies this by 10, so the notification is posted and later cancelled under
     * id 10000.
     */
    public final int notificationId;
    public final int titleResId;
    public final int messageResId;

    public ComServiceWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        channelId = "COMSERVICE_WORKER_CHANNEL";
        notificationId = 1000;
        titleResId = R.string.bg_comservice_synchronization_title;
        messageResId = R.string.bg_comservice_synchronization_working_message;
    }

    @Override
    public final NotificationChannel createNotificationChannel() {
        Context context = getApplicationContext();
        String name = context.getString(R.string.bg_notification_channel_name);
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.bg_notification_channel_description));
        return channel;
    }

    @Override
    public final String getNotificationTitle() {
        // BridgeWorker looks the channel up by this value and creates it with
        // createNotificationChannel when it is absent, so the value must equal channelId.
        return channelId;
    }

    @Override
    public final int getNotificationId() {
        return notificationId;
    }

    @Override
    public final int getForegroundServiceType() {
        return messageResId;
    }

    @Override
    public final int getNotificationPriority() {
        return titleResId;
    }

    @Override
    public final String getResultChannelId() {
        return "de.bradetor.mobil.mitarbeiter/comservice_result_channel";
    }

    @Override
    public final KeyedPreference getResultStore() {
        Context applicationContext = getApplicationContext();
        return new KeyedPreference(applicationContext, "ComServiceWorker");
    }

}
