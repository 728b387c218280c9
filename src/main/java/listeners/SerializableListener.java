/*
 * Receives an event as an integer code with a Serializable payload.
 */
package listeners;

import java.io.Serializable;

public interface SerializableListener {
    void onEvent(int code, Serializable payload);
}
