/*
 * Builds the channel-error value that names the channel that could not connect, with empty
 * details.
 */
package utils;

import io.flutter.plugins.googlemaps.x_2;

public final class ChannelErrors {
    public static x_2 createConnectionError(String channelName) {
        return new x_2("channel-error", "Unable to establish connection on channel: " + channelName, "");
    }
}
