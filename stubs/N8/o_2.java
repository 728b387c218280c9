// Stand-in for joda-time's ISOChronology under a generated name; hands on to the real joda-time.
package N8;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public final class o_2 {
    public final Chronology chronology;

    public o_2(Chronology chronology) {
        this.chronology = chronology;
    }

    /** The ISO chronology in UTC. */
    public static o_2 O() {
        return new o_2(ISOChronology.getInstanceUTC());
    }

    /** This chronology in the zone. */
    public o_2 I(DateTimeZone zone) {
        Chronology zoned = chronology.withZone(zone);
        return zoned == chronology ? this : new o_2(zoned);
    }
}
