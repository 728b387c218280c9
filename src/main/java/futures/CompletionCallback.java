/*
 * A Completer subtype that adds nothing; callers complete it through set or setException.
 */
package futures;

public final class CompletionCallback extends Completer {
}
