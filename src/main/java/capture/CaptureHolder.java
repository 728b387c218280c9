/*
 * Holds one capture state in a final field.
 */
package capture;

public final class CaptureHolder {
    public final CaptureState captureState;

    public CaptureHolder(CaptureState captureState) {
        this.captureState = captureState;
    }
}
