// Stand-in for Play services' PlatformVersion.isAtLeastO (a generated name).
package i3;

import android.os.Build;

public final class b_2 {
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
