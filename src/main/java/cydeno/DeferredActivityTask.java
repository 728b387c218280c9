/*
 * Deferred activity action chosen by mode: 0 refreshes the options menu, and any other value
 * performs the superclass back press through BackPressInvoker. That back press tolerates two known
 * failures, one from an activity whose state is already saved and one from a fragment host that is
 * gone.
 */
package cydeno;

import activities.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredActivityTask implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public DeferredActivityTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                BaseActivity activity = this.activity;
                activity.invalidateOptionsMenu();
                return;
            default:
                try {
                    // Exceptions are matched by exact message text; any other message, including a
                    // null one, is rethrown, so a differently worded platform message is not
                    // suppressed.
                    BackPressInvoker.callSuperOnBackPressed(this.activity);
                } catch (IllegalStateException e) {
                    // Ignored when the state was already saved.
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    // Ignored when the fragment host is already gone.
                    if (!Intrinsics.areEqual(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
        }
    }
}
