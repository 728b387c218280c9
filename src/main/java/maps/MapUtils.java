package maps;

import java.util.LinkedHashMap;
import java.util.Map;

import pairs.EntryPair;

public final class MapUtils {
    // A map of the entries in their order; a later entry replaces an earlier one with its key.
    public static Map mapOf(EntryPair... entries) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (EntryPair entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
