// Stand-in for Kotlin's range helper under a generated name: coerces a value into [min, max].
package u3;

import kotlin.ranges.RangesKt;

public final class R0_2 {
    public static long a(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
