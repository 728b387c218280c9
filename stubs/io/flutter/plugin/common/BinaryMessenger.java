// Stand-in for Flutter's BinaryMessenger (the engine is a host we don't have): messages are Java objects, no codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    /** Delivers the message to the handler set under the channel name on the other end; a null reply when none is set. */
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
