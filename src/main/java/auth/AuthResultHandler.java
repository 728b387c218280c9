/*
 * Single-method handler whose deliver takes one g_2 value.
 */
package auth;

import io.flutter.plugins.localauth.g_2;

public interface AuthResultHandler {
    void deliver(g_2 result);
}
