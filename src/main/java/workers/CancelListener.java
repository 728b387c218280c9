package workers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the cancel flag when its future is cancelled.
 */
public final class CancelListener implements Runnable {
    public final AtomicBoolean cancelled;

    public CancelListener(AtomicBoolean cancelled, int mode) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}
