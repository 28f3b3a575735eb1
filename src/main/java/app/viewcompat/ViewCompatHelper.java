package app.viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/** Static view helpers. */
public final class ViewCompatHelper {
    /** Per-view data, held without keeping the views alive. */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }

    /** Hands the platform insets to the view and its children. */
    public static void dispatchApplyWindowInsets(View view, InsetsCompat insets) {
        view.dispatchApplyWindowInsets(insets.impl.windowInsets);
    }
}
