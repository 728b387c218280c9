/*
 * Runs a Dart background callback from a worker thread. It reads the dispatcher handle and the
 * notification callback handle from the worker_callback_storage preferences. It then posts a
 * DispatchTask with both handles to the main looper and blocks on a one-count latch handed to that
 * task. Once the latch opens, a ResultPoster is posted to the main thread with the same result
 * holder. A collected context or a missing handle ends the task with a throwable instead of a
 * result.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import dispatch.DispatchTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import startup.Signal;

import tasks.ResultPoster;

public final class BackgroundCallbackTask extends AsyncTask {
    /**
     * The context is held weakly so this task does not keep it alive, and doInBackground throws
     * once it has been collected.
     */
    public final WeakReference contextRef;
    public final String channelName;
    public final String resultChannelName = "de.bradetor.mobil.mitarbeiter/dart_background_receiver_result";
    public final Handler mainHandler;
    public final Intent intent;

    public BackgroundCallbackTask(Intent intent, WeakReference<Context> msg) {
        this.contextRef = msg;
        this.channelName = "de.bradetor.mobil.mitarbeiter/dart_background_receiver";
        // The handler is bound to the main looper, so DispatchTask and ResultPoster run on the
        // main thread rather than on the worker thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.intent = intent;
    }

    /** @noinspection unchecked*/
    @Override
    public final Object doInBackground(Object[] voids) {
        Intrinsics.checkNotNullParameter((Void[]) voids, "p0");
        final Context context = (Context) this.contextRef.get();
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("worker_callback_storage", Context.MODE_PRIVATE);
        // contains is checked first because getLong alone returns the 0 default for an absent key,
        // which could not be told apart from a stored handle.
        Long storedDispatcherHandle = sharedPreferences.contains("DartBackgroundMethodHandler.dispatcherStorage") ? Long.valueOf(sharedPreferences.getLong("DartBackgroundMethodHandler.dispatcherStorage", 0L)) : null;
        if (storedDispatcherHandle == null) {
            throw new Error("No callback dispatcher defined. Make sure to initialize the Dart Background Plugin by calling init()");
        }
        final long dispatcherHandle = storedDispatcherHandle.longValue();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("worker_callback_storage", Context.MODE_PRIVATE);
        Long storedCallbackHandle = sharedPreferences2.contains("DartBackgroundMethodHandler.showNotificationStorage") ? Long.valueOf(sharedPreferences2.getLong("DartBackgroundMethodHandler.showNotificationStorage", 0L)) : null;
        if (storedCallbackHandle == null) {
            throw new Error("This callback handle has not been registered with the plugin yet.");
        }
        final long callbackHandle = storedCallbackHandle.longValue();
        // With a count of one, a single countDown releases the await below.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The same holder goes to DispatchTask and later to ResultPoster, so both main-thread
        // tasks work on one object.
        final Ref.ObjectRef resultHolder = new Ref.ObjectRef();
        final Signal signal = new Signal();
        this.mainHandler.post(new DispatchTask(signal, context, resultHolder, this, dispatcherHandle, callbackHandle, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interruption is rethrown unchecked through sneakyThrow, so doInBackground needs
            // no throws clause.
            throw sneakyThrow(e);
        }
        // This is posted only after await returns, so it cannot run before the latch is released.
        this.mainHandler.post(new ResultPoster(resultHolder, 1));
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
