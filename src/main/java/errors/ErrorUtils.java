package errors;

public final class ErrorUtils {

    /** Fails with IllegalStateException when the value is missing. */
    public static void fail(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }
}
