package factories;

import android.os.Handler;

import javax.inject.Provider;

import providers.ContextProvider;

/**
 * Gives a new handler on the main looper of the provided context (mode 15).
 */
public final class ProviderFactory implements Provider<Handler> {
    public final ContextProvider contextProvider;

    public ProviderFactory(ContextProvider contextProvider, int mode) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Handler get() {
        return new Handler(contextProvider.get().getMainLooper());
    }
}
