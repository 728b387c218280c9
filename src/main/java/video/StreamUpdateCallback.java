package video;

import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.SessionConfig;

import futures.FutureCompleter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A capture callback of the session config that completes the completer on the first capture
 * tagged with the completer's stream update, then leaves the session config.
 */
public final class StreamUpdateCallback {
    public final AtomicBoolean done;
    public final FutureCompleter completer;
    public final SessionConfig.Builder sessionConfig;

    public StreamUpdateCallback(AtomicBoolean done, FutureCompleter completer, SessionConfig.Builder sessionConfig) {
        this.done = done;
        this.completer = completer;
        this.sessionConfig = sessionConfig;
    }

    public void onCaptureCompleted(MutableTagBundle tags) {
        Object update = tags.tagMap.get("androidx.camera.video.VideoCapture.streamUpdate");
        if (Integer.valueOf(completer.hashCode()).equals(update) && done.compareAndSet(false, true)) {
            sessionConfig.captureConfig.callbacks.remove(this);
            completer.set(null);
        }
    }
}
