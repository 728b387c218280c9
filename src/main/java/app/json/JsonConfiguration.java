package app.json;

/**
 * Settings of a {@link Json} instance; streaming picks the reader that decoding uses.
 */
public final class JsonConfiguration {

    public boolean streaming;
}
