package common;

import java.io.File;

import sync.ImageCallback;

// Where a picture is saved, and the callback told the outcome.
public final class PendingOutput {
    public final File file;
    public final ImageCallback callback;

    public PendingOutput(File file, ImageCallback callback) {
        this.file = file;
        this.callback = callback;
    }
}
