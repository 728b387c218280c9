// Stand-in for the reply callback of the maps plugin's generated API (a generated name of outside
// code): a for the value, d for an error.
package io.flutter.plugins.googlemaps;

public interface x0_2 {
    void a(t0_2 value);

    void d(x_2 error);
}
