/*
 * Keeps, unchanged, what the datapool component is built from: the module provider, the messenger
 * provider, two handler providers and the component mapper. The constructor only stores its
 * arguments, and nothing here calls a provider.
 */
package assembly;

import javax.inject.Provider;

import injection.ComponentMapperImpl;

/**
 * The datapool component's factory, holding the providers it is built from.
 */
public final class ComponentFactory {
    public final Provider moduleProvider;
    public final Provider messengerProvider;
    public final ComponentMapperImpl repository;
    public final Provider handlerProvider;
    public final Provider secondHandlerProvider;

    public ComponentFactory(Provider moduleProvider, Provider messengerProvider, ComponentMapperImpl repository, Provider handlerProvider, Provider secondHandlerProvider) {
        this.moduleProvider = moduleProvider;
        this.messengerProvider = messengerProvider;
        this.repository = repository;
        this.handlerProvider = handlerProvider;
        this.secondHandlerProvider = secondHandlerProvider;
    }
}
