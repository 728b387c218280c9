package focus;

import camera.core.FocusMeteringRequest;

import camera2.FocusMeteringHandler;

import futures.FutureCompleter;

/**
 * Applies the focus and metering request and completes the completer. The camera device is not
 * here: the handler records the request, which is done at once.
 */
public final class FocusTask implements Runnable {
    public final FocusMeteringHandler handler;
    public final FutureCompleter completer;
    public final FocusMeteringRequest request;

    public FocusTask(FocusMeteringHandler handler, FutureCompleter completer, FocusMeteringRequest request, int mode) {
        this.handler = handler;
        this.completer = completer;
        this.request = request;
    }

    @Override
    public void run() {
        handler.request = request;
        completer.set(null);
    }
}
