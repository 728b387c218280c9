package prefs;

import java.util.HashMap;
import java.util.Map;

// Preference values by key.
public final class ValueMap {
    private final Map<Key, Object> values = new HashMap<>();

    // A copy, so the map may change while the entries are walked.
    public final Map entries() {
        return new HashMap<>(values);
    }

    public final void put(Key key, Object value) {
        values.put(key, value);
    }

    public final void remove(Key key) {
        values.remove(key);
    }
}
