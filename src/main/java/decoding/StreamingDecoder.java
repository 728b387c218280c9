package decoding;

import app.json.Json;

import jsonimpl.WriteMode;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

import lexer.JsonReader;

/**
 * Reads one value off the reader and hands its text to kotlinx.serialization to decode.
 */
public final class StreamingDecoder {

    public final JsonReader reader;

    public StreamingDecoder(Json json, WriteMode mode, JsonReader reader, SerialDescriptor descriptor) {
        this.reader = reader;
    }

    public final Object decode(DeserializationStrategy deserializer) {
        return kotlinx.serialization.json.Json.Default.decodeFromString(deserializer, reader.consumeValue());
    }
}
