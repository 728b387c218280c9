/*
 * Reacts to lifecycle events in one of three ways chosen by mode: mode 0 cancels pending input on
 * an activity's decor view when it stops, mode 1 tears down per-activity state when it is
 * destroyed, and any other mode mirrors start and stop into a ForegroundState flag. The target's
 * type must match the mode, since each branch casts it on every event, not only on the events it
 * handles.
 */
package cydeno;

import activities.BaseActivity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import tracking.ForegroundState;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * Selects the branch in onStateChanged; 0 and 1 expect a BaseActivity target, anything else a
     * ForegroundState.
     */
    public final int mode;
    public final Object target;

    public ActivityLifecycleObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (mode) {
            case 0:
                Activity activity = (BaseActivity) target;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    // peekDecorView returns null instead of creating the decor view, so a window
                    // that never built one is left alone.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BaseActivity activity2 = (BaseActivity) target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity2.contextHelper.context = null;
                    // The state store survives configuration changes such as rotation and is
                    // cleared only when the activity is finishing for good.
                    if (!activity2.isChangingConfigurations()) {
                        activity2.getStateStore().clear();
                    }
                    DrawStateExecutor drawStateExecutor = activity2.drawExecutor;
                    // Detaches the draw executor from the decor view both as a posted callback and
                    // as a draw listener, so neither fires after destruction.
                    drawStateExecutor.activity.getWindow().getDecorView().removeCallbacks(drawStateExecutor);
                    drawStateExecutor.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawStateExecutor);
                    return;
                }
                return;
            default:
                ForegroundState state = (ForegroundState) target;
                if (event == Lifecycle.Event.ON_START) {
                    state.inForeground = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    state.inForeground = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
