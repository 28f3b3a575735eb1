package app.menu;

import android.view.MenuItem;

/** Told when a menu item is selected or the menu changes mode. */
public interface MenuCallback {
    /** Returns true when the selection was handled. */
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuModeChange(MenuModel menu);
}
