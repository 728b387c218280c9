package jsonimpl;

import lexer.JsonReader;

/**
 * The reader a streaming configuration uses; it reads the same source string.
 */
public final class StringJsonReader extends JsonReader {

    public StringJsonReader(String source) {
        super(source);
    }
}
