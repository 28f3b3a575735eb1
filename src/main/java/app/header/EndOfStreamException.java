package app.header;

import java.io.IOException;

/** Thrown when a ByteReader reaches the end of its stream before reading anything. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpected EOF");
    }
}
