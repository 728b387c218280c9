package jsonimpl;

import buffers.CharArrayStore;

/**
 * The pool of char buffers that JSON encoding shares.
 */
public final class CharBufferPool {

    public static final CharArrayStore shared = new CharArrayStore();
}
