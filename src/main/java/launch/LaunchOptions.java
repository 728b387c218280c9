package launch;

/** Where a background engine finds the app's Dart bundle. */
public final class LaunchOptions {
    public final String appBundlePath = "flutter_assets";
}
