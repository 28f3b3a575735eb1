package app.viewcompat;

import android.view.View;

/** Static view helpers. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Hands the platform insets to the view and its children. */
    public static void dispatchApplyWindowInsets(View view, InsetsCompat insets) {
        view.dispatchApplyWindowInsets(insets.impl.windowInsets);
    }
}
