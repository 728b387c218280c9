/*
 * Joins three strings in order; a null part becomes the text null.
 */
package util;

public final class ErrorUtils {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
