package app.header;

import java.io.IOException;

/** Reads bytes of an image header from a stream. */
public interface ByteReader {
    /** Reads two bytes as a big-endian unsigned value. */
    int readUInt16() throws IOException;

    /** Reads one byte as 0..255. */
    short readUInt8() throws IOException;

    /** Skips up to count bytes and returns how many were skipped. */
    long skip(long count) throws IOException;

    /** Reads up to length bytes into buffer and returns how many were read. */
    int read(byte[] buffer, int length) throws IOException;
}
