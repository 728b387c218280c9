package writing;

import java.util.Arrays;

import jsonimpl.CharBufferPool;

/**
 * Collects JSON text in a char array that the caller takes from the pool; release gives it back.
 */
public final class JsonStringWriter {

    public char[] array;
    public int size;

    // Neither argument is used: the caller hands the array in.
    public JsonStringWriter(int capacity, boolean pooled) {
    }

    public final void write(String text) {
        if (size + text.length() > array.length) {
            array = Arrays.copyOf(array, Math.max(size + text.length(), array.length * 2));
        }
        text.getChars(0, text.length(), array, size);
        size += text.length();
    }

    @Override
    public final String toString() {
        return new String(array, 0, size);
    }

    public final void release() {
        CharBufferPool.shared.release(array);
    }
}
