/*
 * A no-argument function whose result the dispatcher puts into a completer.
 */
package functions;

public interface Action {
    Object invoke();
}
