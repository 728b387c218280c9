/*
 * Every field starts null and is mutable. Nothing here fills or checks the fields, so a field read
 * before it is set gives null.
 */
package components;

import javax.inject.Provider;

import providers.ContextProvider;
import registry.PackageProvider;

/**
 * The providers DatapoolHandler.buildComponent builds.
 */
public final class DatapoolComponent {
    public Provider moduleProvider;
    public ContextProvider channelProvider;
    public Provider messengerProvider;
    public PackageProvider packageProvider;
    public Provider handlerProvider;
    public Provider componentProvider;
}
