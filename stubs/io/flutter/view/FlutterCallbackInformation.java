// Stand-in for Flutter's FlutterCallbackInformation (the engine is a host we don't have). Dart callbacks
// are looked up by handle; whoever plays Dart registers the entry that runs for a handle.
package io.flutter.view;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> CALLBACKS = new ConcurrentHashMap<>();

    public final long handle;
    public final Consumer<BinaryMessenger> entry;

    private FlutterCallbackInformation(long handle, Consumer<BinaryMessenger> entry) {
        this.handle = handle;
        this.entry = entry;
    }

    /** Stand-in only: the Dart entry for a handle; it gets the Dart end of the engine that runs it. */
    public static void register(long handle, Consumer<BinaryMessenger> entry) {
        CALLBACKS.put(handle, new FlutterCallbackInformation(handle, entry));
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return CALLBACKS.get(handle);
    }
}
