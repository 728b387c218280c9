/*
 * Flash control that keeps a final reference to the main executor.
 */
package camera2;

import executors.MainExecutor;

public final class FlashControl {
    public final MainExecutor executor;

    public FlashControl(MainExecutor executor) {
        this.executor = executor;
    }
}
