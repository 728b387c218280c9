// Stand-in for the local-auth plugin (a generated name of outside code): c tells that an
// authentication is in progress.
package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 {
    public final AtomicBoolean c = new AtomicBoolean(false);
}
