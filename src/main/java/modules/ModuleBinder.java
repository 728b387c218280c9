/*
 * Holds what the datapool component's module is bound with: a module provider, two handler
 * providers and the repository, all in final fields set once by the constructor.
 */
package modules;

import javax.inject.Provider;

import injection.ComponentMapperImpl;

/**
 * Binds the datapool component's module (mode 4).
 */
public final class ModuleBinder {
    public final Provider moduleProvider;
    public final Provider handlerProvider;
    public final ComponentMapperImpl repository;
    public final Provider secondHandlerProvider;

    public ModuleBinder(Provider moduleProvider, Provider handlerProvider, ComponentMapperImpl repository, Provider secondHandlerProvider, int mode) {
        this.moduleProvider = moduleProvider;
        this.handlerProvider = handlerProvider;
        this.repository = repository;
        this.secondHandlerProvider = secondHandlerProvider;
    }
}
