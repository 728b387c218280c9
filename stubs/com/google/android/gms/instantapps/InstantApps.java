// Stand-in for Play services' InstantApps.isInstantApp: asks the PackageManager.
package com.google.android.gms.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
