package scheduling;

import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import android.content.Context;

import de.bradetor.mobil.mitarbeiter.comservice.ComServiceWorker;

import java.util.Collections;

/** Schedules one ComService sync run as unique work under the worker's name. */
public final class NotificationHelper {
    /** Unfinished ComService work of that name stays unless replace is set. */
    public static void schedule(Context context, Boolean replace) {
        WorkSpec request = new WorkSpec(ComServiceWorker.class);
        new WorkContinuationImpl(WorkManagerImpl.getInstance(context), ComServiceWorker.class.getSimpleName(),
                replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP,
                Collections.singletonList(request)).enqueue();
    }
}
