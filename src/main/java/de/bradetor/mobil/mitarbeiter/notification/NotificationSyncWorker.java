/*
 * Configures BridgeWorker for notification synchronization: the channel comes from ChannelFactory
 * with the sync name and description, the notification id is 3000, and results are read from a
 * preference store named after the worker. Unlike the other BridgeWorker subclasses, it keeps no
 * fields and returns constants directly.
 */
package de.bradetor.mobil.mitarbeiter.notification;

import storage.KeyedPreference;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.work.WorkerParameters;

import channels.ChannelFactory;

import de.bradetor.mobil.mitarbeiter.R;
import de.bradetor.mobil.mitarbeiter.worker.BridgeWorker;

public final class NotificationSyncWorker extends BridgeWorker  {

    public NotificationSyncWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final NotificationChannel createNotificationChannel() {
        Context context = getApplicationContext();
        String name = context.getString(R.string.channel_name_notification_sync);
        // BridgeWorker creates this channel only when no channel with getNotificationTitle's id
        // exists.
        NotificationChannel channel = ChannelFactory.create(name);
        channel.setDescription(context.getString(R.string.channel_description_notification_sync));
        return channel;
    }
    
    
    @Override
    public final String getNotificationTitle() {
        return "de.bradetor.mobil.mitarbeiter/notification_sync_channel";
    }

    @Override
    public final int getNotificationId() {
        // Posted and cancelled as 30000, since BridgeWorker multiplies it by 10.
        return 3000;
    }

    @Override
    public final int getForegroundServiceType() {
        return R.string.channel_description_notification_sync;
    }

    @Override
    public final int getNotificationPriority() {
        return R.string.channel_name_notification_sync;
    }

    @Override
    public final String getResultChannelId() {
        return "de.bradetor.mobil.mitarbeiter/notification_result_channel";
    }

    @Override
    public final KeyedPreference getResultStore() {
        Context applicationContext = getApplicationContext();
        return new KeyedPreference(applicationContext, "NotificationSyncWorker");
    }
}
