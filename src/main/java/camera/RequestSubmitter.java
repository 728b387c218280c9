package camera;

import futures.Completer;

// Submits a value to the camera's repeating request; the completer gets the value applied.
public final class RequestSubmitter {
    public int value;

    public final void submit(int value, Completer completer) {
        this.value = value;
        completer.set(value);
    }
}
