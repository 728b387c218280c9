package effects;

import futures.FutureCompleter;
import futures.FutureResolver;

/**
 * Takes a JPEG snapshot of the processor's output; the GL renderer takes it at once.
 */
public final class SnapshotRequest implements FutureResolver {
    public final SurfaceProcessorWrapper wrapper;
    public final int jpegQuality;
    public final int rotationDegrees;

    public SnapshotRequest(SurfaceProcessorWrapper wrapper, int jpegQuality, int rotationDegrees) {
        this.wrapper = wrapper;
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        wrapper.processor.snapshots.add(this);
        completer.set(null);
        return "snapshot";
    }
}
