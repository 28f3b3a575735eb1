package app.stream;

import app.loader.DataLoader;
import app.navigation.CompatWrapper;

/** Loader that reads streams through the wrapper it is given. */
public final class StreamLoader implements DataLoader {
    public final CompatWrapper wrapper;

    public StreamLoader(CompatWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
