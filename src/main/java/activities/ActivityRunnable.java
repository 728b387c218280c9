package activities;

import cydeno.DrawStateExecutor;

/**
 * Mode 9: runs the draw executor's pending runnable once, posted for the next animation frame.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ActivityRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        DrawStateExecutor executor = (DrawStateExecutor) target;
        Runnable runnable = executor.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            executor.pendingRunnable = null;
        }
    }
}
