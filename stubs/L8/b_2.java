// Stand-in for joda-time's DateTime under a generated name.
package L8;

import M8.c_2;
import N8.o_2;

public final class b_2 extends c_2 {
    public b_2(long millis, o_2 chronology) {
        super(millis, chronology);
    }
}
