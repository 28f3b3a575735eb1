package app.viewcompat;

/** Window insets; the sides are read from the system window insets its {@code impl} holds. */
public final class InsetsCompat {
    public final InsetsImpl impl;

    public InsetsCompat(InsetsImpl impl) {
        this.impl = impl;
    }

    public int getLeft() {
        return impl.getInsets().left;
    }

    public int getTop() {
        return impl.getInsets().top;
    }

    public int getRight() {
        return impl.getInsets().right;
    }

    public int getBottom() {
        return impl.getInsets().bottom;
    }
}
