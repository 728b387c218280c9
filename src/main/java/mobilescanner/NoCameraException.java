/*
 * A plain checked exception; it carries no detail beyond its type.
 */
package mobilescanner;

public final class NoCameraException extends Exception {
}
