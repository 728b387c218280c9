package camera2;

import camera.core.FocusMeteringRequest;

import java.util.concurrent.Executor;

/**
 * Focuses and meters on executor. The camera device is not here: request is the last request that
 * was applied.
 */
public final class FocusMeteringHandler {
    public final Executor executor;
    public FocusMeteringRequest request;

    public FocusMeteringHandler(Executor executor) {
        this.executor = executor;
    }
}
