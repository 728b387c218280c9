/*
 * Answers only the "init" method call on the background channel, by saving the two Dart callback
 * handles under separate preference keys; any other method gets notImplemented.
 */
package app.notifications;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import storage.KeyedPreference;

/**
 * "init" stores the Dart callback dispatcher's handle and the show-notification callback's handle
 * (arguments "dispatcherHandle" and "showNotificationHandle", Long or Int) where
 * BackgroundCallbackTask reads them.
 */
public final class DartBackgroundMethodHandler implements MethodChannel.MethodCallHandler {
    public final Context context;

    public DartBackgroundMethodHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"init".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // The codec may decode a handle as an Integer or a Long, so both are read as Number and
        // widened with longValue(). A missing argument is null and throws at its store, and
        // result.success is then never reached.
        Number dispatcherHandle = call.argument("dispatcherHandle");
        Number showNotificationHandle = call.argument("showNotificationHandle");
        new KeyedPreference(context, "DartBackgroundMethodHandler.dispatcherStorage").store(dispatcherHandle.longValue());
        new KeyedPreference(context, "DartBackgroundMethodHandler.showNotificationStorage").store(showNotificationHandle.longValue());
        result.success(null);
    }
}
