package buffers;

import kotlin.collections.ArrayDeque;

/**
 * Char arrays given back for reuse; totalChars counts the chars they hold. Callers lock the store.
 */
public final class CharArrayStore {

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int totalChars;

    public final synchronized void release(char[] array) {
        arrays.addLast(array);
        totalChars += array.length;
    }
}
