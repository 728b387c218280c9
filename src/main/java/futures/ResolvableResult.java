package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that whoever holds it resolves with set or setException.
 */
public class ResolvableResult extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
