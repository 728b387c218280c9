/*
 * Completes the completer from whichever comes first: the pending future's own result or failure,
 * or a delayed timeout posted on the main executor's handler. A listener on the completer removes
 * that timeout once it completes.
 */
package resolvers;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import executors.MainExecutor;

import futures.FutureCompleter;
import futures.FutureResolver;
import futures.ResolvableResult;

import workers.DirectExecutor;

import java.util.concurrent.TimeoutException;

/**
 * Resolves the completer with the pending result, or fails it with a TimeoutException when that
 * result is not there within the timeout.
 */
public final class TimeoutResolver implements FutureResolver {
    public final ResolvableResult pending;
    public final MainExecutor executor;
    public final long timeoutMillis;

    public TimeoutResolver(ResolvableResult pending, MainExecutor executor, long timeoutMillis, int mode) {
        this.pending = pending;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        // Success and failure are copied straight through on the thread that completes pending.
        Futures.addCallback(pending, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                completer.set(value);
            }

            @Override
            public void onFailure(Throwable failure) {
                completer.setException(failure);
            }
        }, DirectExecutor.INSTANCE);
        // Posted to run after timeoutMillis, for example 5000 ms, unless it is removed first; its
        // message names the pending result and the limit.
        Runnable timeout = () -> completer.setException(new TimeoutException(pending + " is not done within " + timeoutMillis + " ms"));
        executor.handler.postDelayed(timeout, timeoutMillis);
        // Once the completer finishes either way, the posted timeout is removed so that it does
        // not fire later.
        completer.addListener(() -> executor.handler.removeCallbacks(timeout), DirectExecutor.INSTANCE);
        return "TimeoutResolver[" + pending + "]";
    }
}
