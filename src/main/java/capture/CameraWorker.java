/*
 * Holds one untyped, mutable state value for the camera worker.
 */
package capture;

public final class CameraWorker {
    public Object state;
}
