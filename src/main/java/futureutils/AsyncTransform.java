/*
 * Maps an input value to a future of its transformed result.
 */
package futureutils;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform {
    ListenableFuture apply(Object input);
}
