package app.navigation;

import android.view.View;
import android.view.ViewGroup;

/** Layout state of a navigation menu: its header, its menu view and how the top inset pads it. */
public final class NavMenuPresenter {
    public ViewGroup headerLayout;
    public View menuView;
    /** Last top inset applied. */
    public int topInset;
    /** Whether the top inset pads the menu when the header is empty. */
    public boolean applyTopInset = true;
}
