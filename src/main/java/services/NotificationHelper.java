package services;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import de.bradetor.mobil.mitarbeiter.notification.NotificationSyncWorker;

import java.util.concurrent.TimeUnit;

/**
 * Starts the notification sync: the NotificationSyncWorker's unique periodic work, as the
 * notification plugin's "sync" enqueues it (every 15 minutes, first run after 2 seconds, linear
 * backoff). Unfinished work of that name stays unless replace is set.
 */
public final class NotificationHelper {

    public static void sync(Context context, Boolean replace) {
        enqueuePeriodic(context, NotificationSyncWorker.class, replace);
    }

    /** The worker's unique periodic work under its simple name, as the sync channels enqueue it. */
    public static void enqueuePeriodic(Context context, Class<?> workerClass, boolean replace) {
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(workerClass)
                .setInitialDelay(2L, TimeUnit.SECONDS).setBackoffCriteria(BackoffPolicy.LINEAR, TimeUnit.MILLISECONDS);
        requestBuilder.workSpec.intervalDuration = 900000L;
        requestBuilder.workSpec.flexDuration = 900000L;
        WorkManagerImpl.getInstance(context).enqueue(workerClass.getSimpleName(), requestBuilder.build(), replace);
    }
}
