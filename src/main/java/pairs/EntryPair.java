/*
 * An immutable key and value, in the form that MapUtils.mapOf reads.
 */
package pairs;

public final class EntryPair {
    public final String key;
    public final Object value;

    public EntryPair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
