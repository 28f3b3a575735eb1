package app.viewcompat;

import android.view.WindowInsets;

import app.graphics.InsetValues;

/** Holds the platform window insets behind an InsetsCompat. */
public final class InsetsImpl {
    public final WindowInsets windowInsets;

    public InsetsImpl(WindowInsets windowInsets) {
        this.windowInsets = windowInsets;
    }

    /** Returns the system window insets. */
    public InsetValues getInsets() {
        return new InsetValues(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
    }

    /** Returns these insets with the system window insets consumed. */
    public InsetsCompat consumed() {
        return new InsetsCompat(new InsetsImpl(windowInsets.consumeSystemWindowInsets()));
    }
}
