/*
 * A checked exception with a message; cancelled exposure changes fail with it.
 */
package errors;

public final class CameraOperationException extends Exception {
    public CameraOperationException(String message) {
        super(message);
    }
}
