/*
 * Base for workers that show an ongoing sync notification, hand a stored value to LaunchRunnable
 * on the main thread and wait for the result. doWork posts the notification when
 * POST_NOTIFICATIONS is granted, creating the subclass's channel if it is missing, then reads a
 * Long from the subclass's result store. When a value is present, it posts LaunchRunnable to the
 * main handler, blocks on a latch until the latch is counted down, posts ReleaseRunnable and
 * returns what was placed in the shared AtomicReference. Subclasses supply the channel, ids,
 * strings, result channel name and store.
 */
package de.bradetor.mobil.mitarbeiter.worker;

import app.notifications.CallbackAdapter;

import runtime.ObjectHolder;

import bridge.LaunchRunnable;
import bridge.ReleaseRunnable;

import kotlin.coroutines.Continuation;
import workers.WorkOutcome;

import launch.LaunchOptions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.WorkerParameters;

import de.bradetor.mobil.commons.workers.ForegroundWorker;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import notifications.NotificationApi;
import notifications.NotificationBuilder;
import notifications.NotificationManagerWrapper;

import permissions.PermissionCheck;

import storage.KeyedPreference;

public abstract class BridgeWorker extends ForegroundWorker {

    public BridgeWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Bound to the main looper, so posted runnables run on the main thread while doWork blocks its
     * own thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract String getResultChannelId();

    public abstract KeyedPreference getResultStore();

    @Override
    public final Object doWork(Continuation completion) {
        try {
            var notificationHelper = new CallbackAdapter(this, 16);
            Context context = getApplicationContext();
            // Without the permission, no notification is built or posted, but the stored value is
            // still read and any launch still happens.
            if (PermissionCheck.check(context, "android.permission.POST_NOTIFICATIONS") ==
                    PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var notificationManager = new NotificationManagerWrapper(context);
                    // getNotificationTitle is used here as the channel id, not as display text.
                    var channel = NotificationApi.getChannel(notificationManager.manager, getNotificationTitle());

                    if (channel == null) {
                        var channelHelper = new NotificationManagerWrapper(context);
                        NotificationChannel channel1 = createNotificationChannel();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationApi.createChannel(channelHelper.manager, channel1);
                        }

                    }
                }

                var builder = (NotificationBuilder) notificationBuilder.getValue();
                var baseNotification = builder.notification;
                baseNotification.icon = android.R.drawable.stat_notify_sync;
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                notificationHelper.invoke(builder);

                Notification notification = builder.build();
                // The subclass id is scaled by 10, so 1000 becomes 10000; the same stored id is
                // later used for cancelling.
                int notificationId = getNotificationId() * 10;
                this.shownNotificationId = Integer.valueOf(notificationId);
                var manager = new NotificationManagerWrapper(context);
                manager.notify(null, notificationId, notification);
            }


            var store = getResultStore();
            String key = (String) store.key;
            SharedPreferences preferences = (SharedPreferences) store.preferences;
            Long storedValue;
            // contains is checked first because getLong returns the default 0 for a missing key,
            // which could not be told apart from a stored 0.
            if (preferences.contains(key)) {
                storedValue = preferences.getLong(key, 0L);
            } else {
                storedValue = null;
            }
            Object result;
            // When nothing is stored, the work ends immediately with a fresh WorkOutcome and no
            // launch, and the notification shown above is cancelled.
            if (storedValue == null) {
                result = new WorkOutcome();
                if (shownNotificationId != null) {
                    new NotificationManagerWrapper(context).cancel(shownNotificationId.intValue(), null);
                }
            } else {

                AtomicReference result2 = new AtomicReference();
                CountDownLatch latch = new CountDownLatch(1);
                ObjectHolder obs = new ObjectHolder();
                LaunchOptions options = new LaunchOptions();
                // The latch is handed to LaunchRunnable, and this thread waits until it is counted
                // down. doWork must therefore not run on the main looper, or the posted runnable
                // could never run and the wait would never end.
                mainHandler.post(new LaunchRunnable(options, this, obs, storedValue, result2, latch, 0));
                latch.await();
                // Posted only after the wait, so release runs on the main thread after the latch
                // has been counted down.
                mainHandler.post(new ReleaseRunnable(obs, 0));

                Objects.toString(result2.get());
                Number id = shownNotificationId;
                if (id != null) {
                    int notificationId = id.intValue();
                    new NotificationManagerWrapper(context)
                            .cancel(notificationId, null);
                }

                result = result2.get();
            }

            return result;
        } catch (Throwable thrown) {
            // Every failure, including an InterruptedException from latch.await, is rethrown
            // unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
