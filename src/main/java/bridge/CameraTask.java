/*
 * A Runnable type for camera work; it declares no further methods.
 */
package bridge;

public interface CameraTask extends Runnable {
}
