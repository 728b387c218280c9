// Stand-in for Play services' Preconditions (a generated name).
package c3;

public final class A_2 {
    /** Throws IllegalArgumentException with the message unless the condition holds. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
