package startup;

import de.bradetor.mobil.commons.datapool.Datapool;

/**
 * Made once by the app scope when the app starts; marks the app ready for the Datapool provider.
 */
public final class AppInitializer {

    public AppInitializer() {
        Datapool.appReady.countDown();
    }
}
