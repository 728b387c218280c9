/*
 * Holds the providers that bind the datapool component: a context provider, the component mapper,
 * and providers for the messenger, the module and three handlers. Each field is final and is set
 * once, straight from the matching constructor argument. Nothing here calls a provider, so nothing
 * is built until a provider is asked.
 */
package binders;

import javax.inject.Provider;

import injection.ComponentMapperImpl;
import providers.ContextProvider;

/**
 * Binds the datapool component's providers (mode 2).
 */
public final class ComponentBinder {
    public final ContextProvider contextProvider;
    public final Provider messengerProvider;
    public final Provider handlerProvider;
    public final ComponentMapperImpl repository;
    public final Provider moduleProvider;
    public final Provider secondHandlerProvider;
    public final Provider thirdHandlerProvider;

    public ComponentBinder(ContextProvider contextProvider, Provider messengerProvider, Provider handlerProvider, ComponentMapperImpl repository,
                           Provider moduleProvider, Provider secondHandlerProvider, Provider thirdHandlerProvider, int mode) {
        this.contextProvider = contextProvider;
        this.messengerProvider = messengerProvider;
        this.handlerProvider = handlerProvider;
        this.repository = repository;
        this.moduleProvider = moduleProvider;
        this.secondHandlerProvider = secondHandlerProvider;
        this.thirdHandlerProvider = thirdHandlerProvider;
    }
}
