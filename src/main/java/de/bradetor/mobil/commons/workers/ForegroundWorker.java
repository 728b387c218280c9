/*
 * Abstract CoroutineWorker base for work that runs with a notification. Subclasses supply the
 * channel, title, id, foreground service type and priority. The notification builder is created
 * lazily, once, under SynchronizedLazy's lock.
 */
package de.bradetor.mobil.commons.workers;

import initializers.LazyInitializer;

import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import lazy.SynchronizedLazy;

public abstract class ForegroundWorker extends CoroutineWorker {
    /**
     * The notification builder for the worker's channel, made once, on first access.
     */
    public final SynchronizedLazy notificationBuilder;
    /**
     * Boxed so that it can hold null. The constructor leaves it unset.
     */
    public Integer shownNotificationId;

    public ForegroundWorker(Context params, WorkerParameters workerParams) {
        super(params, workerParams);
        Intrinsics.checkNotNullParameter(params, "context");
        Intrinsics.checkNotNullParameter(workerParams, "parameters");
        LazyInitializer init = new LazyInitializer(this, 10);
        notificationBuilder = new SynchronizedLazy(init);
    }

    public abstract NotificationChannel createNotificationChannel();

    public abstract String getNotificationTitle();

    public abstract int getNotificationId();

    public abstract int getForegroundServiceType();

    public abstract int getNotificationPriority();
}
