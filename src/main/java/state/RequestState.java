/*
 * Holds one mutable flag marking whether a request is pending.
 */
package state;

public final class RequestState {
    public boolean pending;
}
