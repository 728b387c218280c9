package futureutils;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that is done from the start: mode 1 failed with the given Throwable, else with the
 * given value.
 */
public final class ImmediateResult extends AbstractFuture<Object> {
    public ImmediateResult(Object value, int mode) {
        if (mode == 1) {
            setException((Throwable) value);
        } else {
            set(value);
        }
    }
}
