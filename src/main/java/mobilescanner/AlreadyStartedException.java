/*
 * A checked exception with no message or fields of its own.
 */
package mobilescanner;

public final class AlreadyStartedException extends Exception {
}
