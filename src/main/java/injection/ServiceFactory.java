/*
 * Wraps the handler that its factory gives in a new android.os.Messenger on each get, so messages
 * sent through any returned messenger are delivered to that handler.
 */
package injection;

import android.os.Messenger;

import javax.inject.Provider;

import factories.ProviderFactory;
import providers.ContextProvider;

/**
 * Gives a messenger on the handler its factory makes (mode 8).
 */
public final class ServiceFactory implements Provider<Messenger> {
    public final ContextProvider contextProvider;
    public final ProviderFactory handlerFactory;

    public ServiceFactory(ContextProvider contextProvider, int mode, ProviderFactory handlerFactory) {
        this.contextProvider = contextProvider;
        this.handlerFactory = handlerFactory;
    }

    @Override
    public Messenger get() {
        return new Messenger(handlerFactory.get());
    }
}
