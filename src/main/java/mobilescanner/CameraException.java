/*
 * A checked exception that adds no fields or constructors to Exception.
 */
package mobilescanner;

public final class CameraException extends Exception {
}
