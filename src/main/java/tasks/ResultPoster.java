package tasks;

import android.util.Log;

import kotlin.jvm.internal.Ref;

/**
 * Posts the background callback's result, once it is in the holder, to the main thread's log.
 * The int given on construction does not change what is done.
 */
public final class ResultPoster implements Runnable {
    public final Ref.ObjectRef resultHolder;

    public ResultPoster(Ref.ObjectRef resultHolder, int kind) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        Log.d("Notification", "Background callback result: " + resultHolder.element);
    }
}
