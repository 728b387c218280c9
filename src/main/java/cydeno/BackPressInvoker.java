package cydeno;

import activities.BaseActivity;

public final class BackPressInvoker {
    // BaseActivity does not override onBackPressed, so this is Activity's own handling.
    public static void callSuperOnBackPressed(BaseActivity activity) {
        activity.onBackPressed();
    }
}
