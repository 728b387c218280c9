package futures;

import java.util.concurrent.Executor;

/**
 * The future of utils.FutureAdapter as its resolver sees it: the resolver completes it, and tag is
 * what the resolver returned to label it.
 */
public final class FutureCompleter extends ResolvableResult {
    public Object tag;

    public void addCancellationListener(Runnable listener, Executor executor) {
        addListener(() -> {
            if (isCancelled()) {
                listener.run();
            }
        }, executor);
    }

    @Override
    protected String pendingToString() {
        return "tag=[" + tag + "]";
    }
}
