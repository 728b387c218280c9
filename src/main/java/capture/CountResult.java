/*
 * An immutable count, read through count().
 */
package capture;

public final class CountResult {
    private final long count;

    public CountResult(long count) {
        this.count = count;
    }

    public final long count() {
        return count;
    }
}
