/*
 * Converts between JSON strings and objects with kotlinx serialization's KSerializer.
 * decodeFromString chooses a reader from the configuration's streaming flag, decodes through a
 * StreamingDecoder that starts in object mode, and then requires the input to be used up.
 * encodeToString takes a char buffer from the shared CharBufferPool, or allocates one, writes into
 * a JsonStringWriter through JsonStreamEncoder, and releases the writer afterwards. Default is a
 * ready instance with a fresh configuration, the empty serializers module and its own char array
 * pool.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import writing.JsonStringWriter;

import jsonimpl.CharBufferPool;
import jsonimpl.JsonStreamEncoder;
import jsonimpl.StringJsonReader;
import jsonimpl.WriteMode;

import decoding.StreamingDecoder;

import lexer.JsonReader;

import kotlin.collections.ArrayDeque;

import buffers.CharArrayStore;

import kotlinx.serialization.modules.SerializersModule;

import cache.CharArrayPool;

import kotlinx.serialization.modules.SerializersModuleKt;

import kotlinx.serialization.KSerializer;

public final class Json {

    public static final Json Default = new Json();
    public final JsonConfiguration configuration;
    public final SerializersModule serializersModule;
    public final CharArrayPool charArrayPool;

    public Json() {
        configuration = new JsonConfiguration();
        serializersModule = SerializersModuleKt.getEmptySerializersModule();
        charArrayPool = new CharArrayPool(8);
    }

    public final Object decodeFromString(KSerializer deserializer, String source) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Json json = this;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(source, "source");
        JsonReader reader;
        // A non-streaming configuration reads with a plain JsonReader. A streaming one uses
        // StringJsonReader, which is used here as a JsonReader.
        if (!json.configuration.streaming) {
            reader = new JsonReader(source);
        } else {
            reader = new StringJsonReader(source);
        }
        // Decoding starts in WriteMode.OBJ with the deserializer's own descriptor. Trailing input
        // is only checked after the value has been fully read.
        Object result = new StreamingDecoder(json, WriteMode.OBJ, reader, deserializer.getDescriptor()).decode(deserializer);
        // token 10 marks the end of the input
        if (reader.peekNextToken() != 10) {
            // The error message quotes the character one before the reader's current position.
            int i = reader.currentPosition - 1;
            JsonReader.fail(reader, "Expected EOF after parsing, but had " + reader.source.charAt(i) + " instead", 0, null, 6);
            throw null;
        } else {
            return result;
        }
    }

    public final String encodeToString(KSerializer serializer, Object obj) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Json json = this;

        JsonStringWriter result = new JsonStringWriter(8, false);
        CharArrayStore pool = CharBufferPool.shared;

        // reuse a pooled buffer if one is available
        char[] array;
        // The pool is a static shared object, so the lock keeps the deque and its totalChars count
        // in step across threads.
        synchronized (pool) {
            ArrayDeque deque = (ArrayDeque) pool.arrays;
            char[] ch = deque.isEmpty() ? null : (char[]) deque.removeLast();
            if (ch != null) {
                // totalChars counts the characters held by the pool, so removing an array must
                // subtract its length.
                pool.totalChars -= ch.length;
                array = ch;
            } else {
                array = null;
            }
        }

        if (array == null) {
            // With no pooled buffer, a fresh 128-char array is used.
            array = new char[128];
        }
        result.array = array;
        try {
            JsonStreamEncoder.encode(json, result, serializer, obj);
            return result.toString();
        } finally {
            // Runs whether or not encoding throws, and only after toString has already built the
            // result.
            result.release();
        }
    }
}
