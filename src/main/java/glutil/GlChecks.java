package glutil;

public final class GlChecks {
    /**
     * Throws IllegalStateException unless the caller's being on the GL thread is as expected.
     */
    public static void checkThread(Thread glThread, boolean expected) {
        if ((Thread.currentThread() == glThread) != expected) {
            throw new IllegalStateException(expected ? "Not on the GL thread" : "On the GL thread");
        }
    }

    public static void checkInitialized(boolean initialized) {
        if (!initialized) {
            throw new IllegalStateException("GL is not initialized");
        }
    }
}
