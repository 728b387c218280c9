/*
 * Gives the PackageManager of whatever context the ContextProvider returns on each get; in mode
 * 20, that is the application context.
 */
package registry;

import android.content.pm.PackageManager;

import javax.inject.Provider;

import providers.ContextProvider;

/**
 * Gives the package manager of the provided context.
 */
public final class PackageProvider implements Provider<PackageManager> {
    public final ContextProvider contextProvider;

    public PackageProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageManager get() {
        return contextProvider.get().getPackageManager();
    }
}
