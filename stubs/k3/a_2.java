// Stand-in for Play services' InstantApps.isInstantApp (a generated name): asks the PackageManager.
package k3;

import android.content.Context;
import android.os.Build;

public final class a_2 {
    public static boolean a(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
