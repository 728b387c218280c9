/*
 * Makes a new DatapoolHandler on each get, on the context that the context provider gives at that
 * moment.
 */
package injection;

import android.content.Context;

import javax.inject.Provider;

import plugin.datapool.DatapoolHandler;
import registry.PackageProvider;

/**
 * Gives the app launcher handler (mode 12) on the context its provider gives.
 */
public final class ProviderInjector implements Provider<DatapoolHandler> {
    public final PackageProvider packageProvider;
    public final Provider contextProvider;

    public ProviderInjector(PackageProvider packageProvider, int mode, Provider contextProvider) {
        this.packageProvider = packageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatapoolHandler get() {
        // The context is fetched on each call rather than at construction; the 1 matches the app
        // launcher channel in PluginRegistrar.
        return new DatapoolHandler((Context) contextProvider.get(), 1);
    }
}
