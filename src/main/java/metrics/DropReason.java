/*
 * Reasons an item may be dropped; the only value is INVALID_PAYLOD.
 */
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
