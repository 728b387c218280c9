// Stand-in for Play services' GoogleApi (a generated name; Play services is a host we don't have):
// c runs the call's work at once and answers with a finished Task.
package a3;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import O3.d_2;

public abstract class f_2 {

    /** Stand-in for Play services' Task: b adds a success listener, j a failure listener. */
    public static final class Task {
        public final Exception exception;

        public Task(Exception exception) {
            this.exception = exception;
        }

        public Task b(Executor executor, Consumer<Object> listener) {
            if (exception == null) {
                executor.execute(() -> listener.accept(null));
            }
            return this;
        }

        public Task j(Consumer<Exception> listener) {
            if (exception != null) {
                listener.accept(exception);
            }
            return this;
        }
    }

    protected final Context context;

    protected f_2(Context context, Object activity, Object api, b_2 options, e_2 settings) {
        this.context = context;
    }

    /** Runs a write call. */
    public Task c(int kind, d_2 call) {
        try {
            call.d.run();
            return new Task(null);
        } catch (RuntimeException e) {
            return new Task(e);
        }
    }
}
