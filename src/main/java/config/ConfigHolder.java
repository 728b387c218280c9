package config;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the config channel: every call answers the config text read from the launch intent's
 * content URI, null when there was none.
 */
public final class ConfigHolder implements MethodChannel.MethodCallHandler {
    public String config;

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(config);
    }
}
