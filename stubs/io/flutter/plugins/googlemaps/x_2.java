// Stand-in for the error type of the maps plugin's generated API (a generated name of outside code).
package io.flutter.plugins.googlemaps;

public final class x_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public x_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
