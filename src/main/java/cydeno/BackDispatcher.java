/*
 * Tracks one back callback and the dispatcher it goes to, so updateInvokerState can add or drop
 * the registration as callbacks turn on or off; registered mirrors what the dispatcher holds.
 */
package cydeno;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Keeps its callback registered with the activity's back dispatcher while callbacks are enabled.
 */
public final class BackDispatcher {
    public final OnBackInvokedCallback callback;
    public OnBackInvokedDispatcher invoker;
    public boolean hasEnabledCallbacks;
    public boolean registered;

    public BackDispatcher(OnBackInvokedCallback callback) {
        this.callback = callback;
    }

    public final void updateInvokerState(boolean enabled) {
        if (invoker == null) {
            return;
        }
        // Checking registered first keeps repeated calls from registering the callback twice or
        // unregistering it when it was never added.
        if (enabled && !registered) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
            registered = true;
        } else if (!enabled && registered) {
            invoker.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}
