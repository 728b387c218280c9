package providers;

import android.content.Context;

import javax.inject.Provider;

/**
 * Gives a context: mode 15 the context it was made with, mode 20 the application context of
 * another ContextProvider's context.
 */
public final class ContextProvider implements Provider<Context> {
    public final Object source;
    public final int mode;

    public ContextProvider(Object source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public Context get() {
        if (mode == 20) {
            return ((ContextProvider) source).get().getApplicationContext();
        }
        return (Context) source;
    }
}
