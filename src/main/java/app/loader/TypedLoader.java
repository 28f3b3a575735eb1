package app.loader;

/** Loader that reads its data through a DataOpener; {@code kind} selects the data type. */
public final class TypedLoader implements DataLoader {
    public final int kind;
    public final DataOpener opener;

    public TypedLoader(int kind, DataOpener opener) {
        this.kind = kind;
        this.opener = opener;
    }
}
