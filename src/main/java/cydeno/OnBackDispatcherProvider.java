/*
 * Singleton that returns an activity's platform OnBackInvokedDispatcher; BackCallbackRegistrar
 * uses it when the activity is created.
 */
package cydeno;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class OnBackDispatcherProvider {
    public final static OnBackDispatcherProvider INSTANCE = new OnBackDispatcherProvider();

    public final OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
