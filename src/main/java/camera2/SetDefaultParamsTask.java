package camera2;

import com.google.common.util.concurrent.ListenableFuture;

import futureutils.FutureUtils;

/**
 * Sets the default capture parameters before a capture. The camera device is not here: prepare and
 * submit record that they ran, and the submitted request completes at once.
 */
public class SetDefaultParamsTask {
    public boolean prepared;
    public boolean submitted;

    public void prepare() {
        prepared = true;
    }

    public ListenableFuture submit() {
        submitted = true;
        return FutureUtils.immediate(null);
    }
}
