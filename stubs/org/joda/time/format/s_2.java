// Stand-in for joda-time's DateTimeParserBucket under a generated name; hands on to the real one.
// b computes the parsed millis; d is the parsed zone (null when none was parsed).
package org.joda.time.format;

import java.util.Locale;

import org.joda.time.DateTimeZone;

import N8.o_2;

public final class s_2 {
    final DateTimeParserBucket bucket;

    public s_2(o_2 chronology) {
        bucket = new DateTimeParserBucket(0L, chronology.chronology, Locale.getDefault(), null, 2000);
    }

    public long b(String text) {
        return bucket.computeMillis(true, text);
    }

    public DateTimeZone getD() {
        return bucket.getZone();
    }
}
