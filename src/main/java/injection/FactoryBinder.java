/*
 * Supplies the component factory it was built with through the Provider interface, keeping the
 * component and module binders alongside in final fields.
 */
package injection;

import javax.inject.Provider;

import assembly.ComponentFactory;
import binders.ComponentBinder;
import modules.ModuleBinder;

/**
 * Gives the datapool component's factory (mode 4), bound with its component and module binders.
 */
public final class FactoryBinder implements Provider<ComponentFactory> {
    public final ComponentFactory factory;
    public final ComponentBinder componentBinder;
    public final ModuleBinder moduleBinder;

    public FactoryBinder(ComponentFactory factory, ComponentBinder componentBinder, ModuleBinder moduleBinder, int mode) {
        this.factory = factory;
        this.componentBinder = componentBinder;
        this.moduleBinder = moduleBinder;
    }

    @Override
    public ComponentFactory get() {
        // No factory is built here; each call returns the constructor's argument, so every
        // consumer shares one factory.
        return factory;
    }
}
