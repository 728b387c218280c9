package storage;

import java.time.Instant;
import java.time.ZoneOffset;

import prefs.Key;

// Keys by day: the key of a moment is its UTC date; DEFAULT_KEY holds the count.
public final class KeyScheduler {
    public static final Key DEFAULT_KEY = new Key("count");

    public final String formatKey(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().toString();
    }
}
