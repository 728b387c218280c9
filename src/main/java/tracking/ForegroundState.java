/*
 * Holds one mutable inForeground flag, which is false until code sets it.
 */
package tracking;

public final class ForegroundState {
    public boolean inForeground;
}
