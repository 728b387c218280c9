/*
 * Gets the completer to resolve and returns a tag that labels the future.
 */
package futures;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
