// Stand-in for a message type of the maps plugin's generated API (a generated name of outside code).
package io.flutter.plugins.googlemaps;

public class t0_2 {
}
