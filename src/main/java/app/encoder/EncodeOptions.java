package app.encoder;

/** Options handed to an Encoder; the stream encoder reads none. */
public final class EncodeOptions {
}
