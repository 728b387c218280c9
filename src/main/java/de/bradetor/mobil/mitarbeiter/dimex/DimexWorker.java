/*
 * Configures BridgeWorker for the Dimex synchronization with its own channel, notification id
 * 2000, Dimex-specific channel and message strings, a result channel name and a preference store
 * named after the worker. The title string is shared with the ComService workers; posting,
 * launching and cancelling all happen in BridgeWorker.doWork.
 */
package de.bradetor.mobil.mitarbeiter.dimex;

import storage.KeyedPreference;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import de.bradetor.mobil.mitarbeiter.R;
import de.bradetor.mobil.mitarbeiter.worker.BridgeWorker;

public final class DimexWorker extends BridgeWorker {

    public final String channelId;
    public final int notificationId;
    public final int titleResId;
    public final int messageResId;

    public DimexWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        channelId = "DIMEX_WORKER_CHANNEL";
        // Shown as 20000, since BridgeWorker multiplies the id by 10 before posting and
        // cancelling.
        notificationId = 2000;
        titleResId = R.string.bg_comservice_synchronization_title;
        messageResId = R.string.bg_dimex_synchronization_working_message;
    }

    @Override
    public final NotificationChannel createNotificationChannel() {
        Context context = getApplicationContext();
        String name = context.getString(R.string.bg_notification_channel_name_dimex);
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.bg_notification_channel_description_dimex));
        return channel;
    }

    @Override
    public final String getNotificationTitle() {
        // BridgeWorker looks up the channel by this value, so it must equal the id passed to
        // NotificationChannel above.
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
        return "de.bradetor.mobil.mitarbeiter/dimex_result_channel";
    }

    @Override
    public final KeyedPreference getResultStore() {
        Context ctx = getApplicationContext();
        // BridgeWorker reads a Long from this store; when nothing is stored, it finishes without
        // launching.
        return new KeyedPreference(ctx, "DimexWorker");
    }
}
