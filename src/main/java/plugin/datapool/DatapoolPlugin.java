/*
 * Registers a method channel when the Flutter engine attaches, routes its calls to a mode-0
 * DatapoolHandler built on the application context, and removes that handler when the engine
 * detaches.
 */
package plugin.datapool;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

public final class DatapoolPlugin implements FlutterPlugin {
    /**
     * Held between attach and detach so the handler can be cleared; null before attaching and
     * after detaching.
     */
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Calls reach this handler only if the Dart side opens a channel with exactly this name.
        MethodChannel methodChannelWrapper = new MethodChannel(
                binding.getBinaryMessenger(),
                "de.bradetor.mobil.mitarbeiter/datapool_plugin"
        );
        Context context = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Mode 0 makes the handler serve only "query" calls against the datapool content
        // providers.
        methodChannelWrapper.setMethodCallHandler(new DatapoolHandler(context, 0));
        channel = methodChannelWrapper;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannelWrapper = channel;
        // Clearing the handler stops further calls from reaching this plugin once the engine is
        // gone.
        if (methodChannelWrapper != null) methodChannelWrapper.setMethodCallHandler(null);
        channel = null;
    }
}
