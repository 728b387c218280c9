/*
 * Connects the notification method channel to the Flutter engine. On attach, it creates the
 * channel on the binding's messenger and routes calls to a NotificationHandler built with the
 * application context. On detach, it clears the handler and drops the channel.
 */
package app.notifications;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPlugin implements FlutterPlugin {

    /**
     * This is null before attach and after detach, and onDetachedFromEngine handles either case.
     */
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        BinaryMessenger messenger = binding.getBinaryMessenger();
        MethodChannel methodChannel = new MethodChannel(messenger, "de.bradetor.mobil.mitarbeiter/notification_plugin");
        // The application context is used so the handler does not hold an activity.
        Context applicationContext = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        methodChannel.setMethodCallHandler(new NotificationHandler(applicationContext));
        this.channel = methodChannel;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        this.channel = null;
    }
}
