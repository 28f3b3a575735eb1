package app.loader;

/** Opens data for a loader; {@code kind} selects the kind of data. */
public final class DataOpener {
    public final int kind;

    public DataOpener(int kind) {
        this.kind = kind;
    }
}
