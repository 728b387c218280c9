package initializers;

import de.bradetor.mobil.commons.datapool.Datapool;
import de.bradetor.mobil.commons.workers.ForegroundWorker;

import kotlin.jvm.functions.Function0;

import notifications.NotificationBuilder;

/**
 * Makes a lazy value for its target, chosen by mode: 9 the Datapool's URI matcher, 10 the worker's
 * notification builder for its channel.
 */
public final class LazyInitializer implements Function0 {
    public final Object target;
    public final int mode;

    public LazyInitializer(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        if (mode == 9) {
            return Datapool.buildUriMatcher((Datapool) target);
        }
        ForegroundWorker worker = (ForegroundWorker) target;
        return new NotificationBuilder(worker.getApplicationContext(), worker.getNotificationTitle());
    }
}
