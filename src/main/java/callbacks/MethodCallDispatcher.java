package callbacks;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import plugin.databasechannel.DatabaseChannelPlugin;
import plugin.databasechannel.EventSinkHandler;

/**
 * Handler of the database channel (the mode, 16, does not change what it does): the arguments of any
 * call are a one-time message, handed to the sink of every listener subscribed on the database event
 * channel of any engine.
 */
public final class MethodCallDispatcher implements MethodChannel.MethodCallHandler {
    public MethodCallDispatcher(int mode) {
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        synchronized (DatabaseChannelPlugin.LOCK) {
            for (Object handler : DatabaseChannelPlugin.handlers) {
                ((EventSinkHandler) handler).sink.success(call.arguments);
            }
        }
        result.success(null);
    }
}
