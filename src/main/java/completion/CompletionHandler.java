/*
 * Serves as the job's completion callback. It gets a null cause on normal completion, and only
 * then reads the value, because getCompleted throws while the job is still active.
 */
package completion;

import futures.FutureCompleter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

/**
 * Completes the completer as the deferred job completes: with its value, cancelled, or with its
 * failure.
 */
public final class CompletionHandler implements Function1<Throwable, Unit> {
    public final FutureCompleter completer;
    public final Job job;

    public CompletionHandler(FutureCompleter completer, int mode, Job job) {
        this.completer = completer;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            // The job must be a Deferred here, or the cast throws.
            completer.set(((Deferred) job).getCompleted());
        } else if (cause instanceof CancellationException) {
            // false asks for no interruption of a running computation.
            completer.cancel(false);
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
