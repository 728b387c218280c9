/*
 * A key-value pair compared by value: two entries match when their keys are equal and their values
 * are equal or both null. hashCode uses both fields, so it agrees with equals.
 */
package eventstore;

import java.util.Objects;

public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetadataEntry && key.equals(((MetadataEntry) other).key)
                && Objects.equals(value, ((MetadataEntry) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
