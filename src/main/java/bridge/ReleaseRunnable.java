package bridge;

import io.flutter.embedding.engine.FlutterEngine;

import runtime.ObjectHolder;

/** Runs on the main thread: destroys the background engine kept in the holder. */
public final class ReleaseRunnable implements Runnable {
    public final ObjectHolder engineHolder;

    public ReleaseRunnable(ObjectHolder engineHolder, int mode) {
        this.engineHolder = engineHolder;
    }

    @Override
    public void run() {
        ((FlutterEngine) engineHolder.element).destroy();
    }
}
