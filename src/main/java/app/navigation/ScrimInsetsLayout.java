package app.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

/**
 * Navigation view holding the insets, scrim and menu presenter that CompatWrapper's insets
 * listener uses.
 */
public class ScrimInsetsLayout extends NavigationView {
    /** Last window insets applied, or null before the first. */
    public Rect insetsRect;
    /** Drawable drawn over the insets, or null for none. */
    public Drawable scrim;
    public NavMenuPresenter presenter = new NavMenuPresenter();

    public ScrimInsetsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
