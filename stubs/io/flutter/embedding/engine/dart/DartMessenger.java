// Stand-in for Flutter's DartMessenger (the engine is a host we don't have): one end of an in-process pair.
// A message sent on one end reaches the handler set under the same channel name on the other end, on the caller's thread.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    DartMessenger peer;

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = peer.handlers.get(channel);
        BinaryReply reply = callback != null ? callback : ignored -> {};
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void clear() {
        handlers.clear();
    }
}
