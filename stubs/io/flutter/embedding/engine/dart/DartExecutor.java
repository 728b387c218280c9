// Stand-in for Flutter's DartExecutor (the engine is a host we don't have): the platform end of the engine's messenger pair.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.FlutterCallbackInformation;

public final class DartExecutor implements BinaryMessenger {

    public static final class DartCallback {
        public final AssetManager androidAssetManager;
        public final String pathToBundle;
        public final FlutterCallbackInformation callbackHandle;

        public DartCallback(AssetManager androidAssetManager, String pathToBundle, FlutterCallbackInformation callbackHandle) {
            this.androidAssetManager = androidAssetManager;
            this.pathToBundle = pathToBundle;
            this.callbackHandle = callbackHandle;
        }
    }

    final DartMessenger platformEnd = new DartMessenger();
    final DartMessenger dartEnd = new DartMessenger();
    private boolean executingDart;

    public DartExecutor() {
        platformEnd.peer = dartEnd;
        dartEnd.peer = platformEnd;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Stand-in only: the end that plays Dart. */
    public BinaryMessenger getDartEnd() {
        return dartEnd;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    /** Runs the Dart-end entry registered for the callback's handle, handing it the Dart end. */
    public void executeDartCallback(DartCallback dartCallback) {
        if (executingDart) {
            return;
        }
        executingDart = true;
        dartCallback.callbackHandle.entry.accept(dartEnd);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        platformEnd.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platformEnd.setMessageHandler(channel, handler);
    }

    public void destroy() {
        platformEnd.clear();
        dartEnd.clear();
    }
}
