/*
 * Tests that Json.Default encodes and decodes a pair of a string and a long, and that the shared
 * CharBufferPool reuses one char buffer across encodes. Because the pool is static, the first test
 * empties it and resets its char count before measuring. The other tests cover long text,
 * surrounding whitespace, quotes inside strings, and trailing garbage.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buffers.CharArrayStore;
import jsonimpl.CharBufferPool;
import kotlin.Pair;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import org.junit.Test;

public class JsonTest {

    /**
     * The pair serializer writes fields named first and second, as the expected text shows.
     */
    private final KSerializer shift = BuiltinSerializersKt.PairSerializer(
            BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
            BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));

    @Test
    public void encodesAndDecodesWithAPooledBuffer() {
        CharArrayStore pool = CharBufferPool.shared;
        pool.arrays.clear();
        pool.totalChars = 0;
        String text = Json.Default.encodeToString(shift, new Pair<>("Anna", 7L));
        assertEquals("{\"first\":\"Anna\",\"second\":7}", text);
        // After one encode the pool holds exactly one array, and totalChars equals that array's
        // length.
        assertEquals(1, pool.arrays.size());
        char[] buffer = pool.arrays.last();
        assertEquals(buffer.length, pool.totalChars);

        Json.Default.encodeToString(shift, new Pair<>("Ben", 8L));
        assertEquals(1, pool.arrays.size());
        // A second encode takes the same array and gives it back, so the pool neither grows nor
        // swaps buffers.
        assertSame(buffer, pool.arrays.last());
        assertEquals(new Pair<>("Anna", 7L), Json.Default.decodeFromString(shift, text));
    }

    @Test
    public void textLongerThanTheBufferIsKeptWhole() {
        // A 300-character name checks that text longer than the buffer survives a round trip
        // whole.
        String name = new String(new char[300]).replace('\0', 'x');
        String text = Json.Default.encodeToString(shift, new Pair<>(name, 1L));
        assertEquals(new Pair<>(name, 1L), Json.Default.decodeFromString(shift, text));
    }

    @Test
    public void valueEndsAtItsClosingBraceNotInsideStrings() {
        // Whitespace around the value is allowed, and an escaped quote followed by a brace inside
        // a string must not end the object.
        String text = " \n{\"first\":\"a\\\"}b\",\"second\":2}\t ";
        assertEquals(new Pair<>("a\"}b", 2L), Json.Default.decodeFromString(shift, text));
    }

    @Test
    public void trailingTextFailsQuotingItsCharacter() {
        try {
            // Any non-whitespace after the object must fail, and the message must quote the
            // offending character.
            Json.Default.decodeFromString(shift, "{\"first\":\"a\",\"second\":1}  x");
            fail();
        } catch (SerializationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Expected EOF after parsing, but had x instead"));
        }
    }
}
