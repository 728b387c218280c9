package cache;

/**
 * A pool of char arrays sized for a number of buffers.
 */
public final class CharArrayPool {

    public final int capacity;

    public CharArrayPool(int capacity) {
        this.capacity = capacity;
    }
}
