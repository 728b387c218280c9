// Stand-in for a helper of the local-notifications plugin under a generated name, which the workers call
// before they make their channel; its result is not used, and it does nothing here.
package com.dexterous.flutterlocalnotifications;

public final class a_2 {
    public static void y() {
    }
}
