package jsonimpl;

import app.json.Json;

import kotlinx.serialization.SerializationStrategy;

import writing.JsonStringWriter;

/**
 * Encodes a value with kotlinx.serialization and writes the text into the writer.
 */
public final class JsonStreamEncoder {

    public static void encode(Json json, JsonStringWriter writer, SerializationStrategy serializer, Object value) {
        writer.write(kotlinx.serialization.json.Json.Default.encodeToString(serializer, value));
    }
}
