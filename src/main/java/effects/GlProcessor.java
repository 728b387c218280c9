package effects;

import android.view.Surface;

import glutil.InputFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The GL renderer of the surface processor. The GL device is not here: reconfigure records the
 * format it configured, and snapshots records the snapshot requests it was given.
 */
public final class GlProcessor {
    public Thread thread;
    public boolean initialized;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public Surface outputSurface;
    public InputFormat configuredFormat;
    public final List<SnapshotRequest> snapshots = new ArrayList<>();

    public void reconfigure(Surface surface) {
        configuredFormat = inputFormat;
    }
}
