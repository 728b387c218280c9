package dispatch;

import android.app.NotificationManager;

import androidx.camera.core.impl.SessionConfig;

import foreground.ForegroundDetails;

import functions.Action;

import futures.FutureCompleter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Work a future's resolver posts, chosen by mode: 0 runs the action into the completer, 2 shows the
 * foreground notification, each unless the cancel flag is set; 11 stops a cancelled stream update
 * waiting for its capture; 28 hands the completer to the screen flash through the reference.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public DispatchRunnable(Object first, Object second, Object third, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.mode = mode;
    }

    public DispatchRunnable(AtomicBoolean cancelled, FutureCompleter completer, Action action) {
        this(cancelled, completer, action, 0);
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                if (((AtomicBoolean) first).get()) {
                    return;
                }
                FutureCompleter completer = (FutureCompleter) second;
                try {
                    completer.set(((Action) third).invoke());
                } catch (Exception exception) {
                    completer.setException(exception);
                }
                return;
            }
            case 2: {
                if (((AtomicBoolean) first).get()) {
                    return;
                }
                ForegroundDetails details = (ForegroundDetails) third;
                details.context.getSystemService(NotificationManager.class).notify(details.notificationId, details.notification);
                ((FutureCompleter) second).set(null);
                return;
            }
            case 11: {
                ((AtomicBoolean) first).set(true);
                ((SessionConfig.Builder) second).captureConfig.callbacks.remove(third);
                return;
            }
            default:
                ((AtomicReference) second).set(third);
        }
    }
}
