// Stand-in for joda-time's FormatUtils.createErrorMessage under a generated name; hands on to the real one.
package org.joda.time.format;

public final class u_2 {
    public static String b(int position, String text) {
        return FormatUtils.createErrorMessage(text, position);
    }
}
