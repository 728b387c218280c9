/*
 * Concatenates two strings; Java writes a null argument as "null".
 */
package camera.core;

public final class ErrorUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
