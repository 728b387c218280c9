package futureutils;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureUtils {
    /**
     * A future with the result of the given one, whose cancellation does not cancel the given one.
     */
    public static ListenableFuture nonCancellable(ListenableFuture future) {
        return Futures.nonCancellationPropagating(future);
    }

    public static ImmediateResult immediate(Object value) {
        return new ImmediateResult(value, 0);
    }
}
