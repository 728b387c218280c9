/*
 * Holds the datapool component's repository dependencies in final fields set once by the
 * constructor: a context provider, a handler provider and a constant factory.
 */
package injection;

import javax.inject.Provider;

import constants.ConstantFactory;
import providers.ContextProvider;

/**
 * The datapool component's repository: its context, handler and constant.
 */
public final class ComponentMapperImpl {
    public final ContextProvider contextProvider;
    public final Provider handlerProvider;
    public final ConstantFactory constant;

    public ComponentMapperImpl(ContextProvider contextProvider, Provider handlerProvider, ConstantFactory constant, int mode) {
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
        this.constant = constant;
    }
}
