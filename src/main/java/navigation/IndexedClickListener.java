package navigation;

import android.app.Activity;

/**
 * Closes the screen it is given.
 */
public final class IndexedClickListener extends NavigationClickListener {

    public IndexedClickListener(int kind, Activity activity) {
        super(kind, activity);
    }
}
