/*
 * Binds a BackDispatcher to its activity's platform back-invocation dispatcher when the activity
 * reaches ON_CREATE; every other event is ignored.
 */
package cydeno;

import activities.BaseActivity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackCallbackRegistrar implements LifecycleEventObserver {
    public final BackDispatcher callback;
    public final BaseActivity activity;

    public BackCallbackRegistrar(BackDispatcher callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        BackDispatcher dispatcher = this.callback;
        BaseActivity currentActivity = activity;
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackDispatcherProvider onBackDispatcherProvider = OnBackDispatcherProvider.INSTANCE;
            OnBackInvokedDispatcher invoker = onBackDispatcherProvider.getBackDispatcher(currentActivity);
            dispatcher.invoker = invoker;
            // Re-applies the dispatcher's current hasEnabledCallbacks flag against the newly
            // assigned invoker, so callback state set before creation is applied to it.
            dispatcher.updateInvokerState(dispatcher.hasEnabledCallbacks);
        }
    }
}
