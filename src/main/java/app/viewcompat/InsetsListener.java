package app.viewcompat;

import android.view.View;

/** Applies window insets to a view and returns what remains of them. */
public interface InsetsListener {
    InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
