package app.viewcompat;

/** Content payload, read through its {@code compat}. */
public final class ContentWrapper {
    public final ContentCompat compat;

    public ContentWrapper(ContentCompat compat) {
        this.compat = compat;
    }
}
