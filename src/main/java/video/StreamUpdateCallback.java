package video;

import androidx.camera.core.impl.C0;
import androidx.camera.core.impl.r0_2;

import futures.FutureCompleter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A capture callback of the session config that completes the completer on the first capture
 * tagged with the completer's stream update, then leaves the session config.
 */
public final class StreamUpdateCallback {
    public final AtomicBoolean done;
    public final FutureCompleter completer;
    public final C0 sessionConfig;

    public StreamUpdateCallback(AtomicBoolean done, FutureCompleter completer, C0 sessionConfig) {
        this.done = done;
        this.completer = completer;
        this.sessionConfig = sessionConfig;
    }

    public void onCaptureCompleted(r0_2 tags) {
        Object update = tags.a.get("androidx.camera.video.VideoCapture.streamUpdate");
        if (Integer.valueOf(completer.hashCode()).equals(update) && done.compareAndSet(false, true)) {
            sessionConfig.b.callbacks.remove(this);
            completer.set(null);
        }
    }
}
