// Stand-in for joda-time's ISODateTimeFormat.dateTimeParser() formatter under a generated name; hands on to
// the real joda-time. b is its parser, d its zone.
package org.joda.time.format;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import N8.o_2;

public final class v_2 {

    /** The formatter's parser: c parses the text into the bucket from the position. */
    public static final class Parser {
        private final DateTimeParser parser;

        Parser(DateTimeParser parser) {
            this.parser = parser;
        }

        public int c(s_2 bucket, String text, int position) {
            return parser.parseInto(bucket.bucket, text, position);
        }
    }

    public static final v_2 e0 = new v_2(ISODateTimeFormat.dateTimeParser());

    private final DateTimeFormatter formatter;
    public final Parser b;
    public final DateTimeZone d;

    v_2(DateTimeFormatter formatter) {
        this.formatter = formatter;
        this.b = formatter.getParser() == null ? null : new Parser(formatter.getParser());
        this.d = formatter.getZone();
    }

    /** The chronology to parse with: the given one (ISO when null) or the formatter's, in the formatter's zone. */
    public o_2 b(Chronology chronology) {
        Chronology selected = DateTimeUtils.getChronology(chronology);
        if (formatter.getChronology() != null) {
            selected = formatter.getChronology();
        }
        if (d != null) {
            selected = selected.withZone(d);
        }
        return new o_2(selected);
    }
}
