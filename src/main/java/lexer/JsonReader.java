package lexer;

import kotlinx.serialization.SerializationException;

/**
 * Walks a JSON source string: finds where the next token or value starts and ends.
 */
public class JsonReader {

    public final String source;
    public int currentPosition;

    public JsonReader(String source) {
        this.source = source;
    }

    /**
     * Skips whitespace and answers 10 at the end of the input; else 0, with currentPosition just
     * past the token's first character.
     */
    public final byte peekNextToken() {
        skipWhitespace();
        if (currentPosition >= source.length()) {
            return 10;
        }
        currentPosition++;
        return 0;
    }

    private void skipWhitespace() {
        while (currentPosition < source.length() && " \n\r\t".indexOf(source.charAt(currentPosition)) >= 0) {
            currentPosition++;
        }
    }

    /**
     * Moves past the next value (an object, array, string or literal) and answers its text.
     */
    public final String consumeValue() {
        skipWhitespace();
        int start = currentPosition;
        int depth = 0;
        while (currentPosition < source.length()) {
            char c = source.charAt(currentPosition++);
            if (c == '"') {
                while (currentPosition < source.length() && source.charAt(currentPosition++) != '"') {
                    if (source.charAt(currentPosition - 1) == '\\') {
                        currentPosition++;
                    }
                }
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (depth == 0 && currentPosition < source.length()
                    && "{}[]\",: \n\r\t".indexOf(source.charAt(currentPosition)) < 0) {
                continue;
            }
            if (depth <= 0) {
                break;
            }
        }
        currentPosition = Math.min(currentPosition, source.length());
        return source.substring(start, currentPosition);
    }

    /**
     * Throws for the message; bit 2 of mask takes currentPosition as the position, bit 4 an empty
     * hint.
     */
    public static void fail(JsonReader reader, String message, int position, Object hint, int mask) {
        if ((mask & 2) != 0) {
            position = reader.currentPosition;
        }
        if ((mask & 4) != 0) {
            hint = "";
        }
        throw new SerializationException("Unexpected JSON token at offset " + position + ": " + message + hint);
    }
}
