package app.encoder;

import java.io.File;

/** Writes data to a file. */
public interface Encoder {
    /** Returns true when the data was written completely. */
    boolean encode(Object data, File file, EncodeOptions options);
}
