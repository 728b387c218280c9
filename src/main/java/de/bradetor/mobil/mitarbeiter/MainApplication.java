package de.bradetor.mobil.mitarbeiter;

import android.app.Application;

import de.bradetor.mobil.commons.datapool.Datapool;
import de.neusta.ms.util.trampolin.Trampolin;

/**
 * The app: hands itself to the app scope and starts it, which marks the app ready.
 */
public final class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Trampolin.application = this;
        Datapool.initAppScope();
    }
}
