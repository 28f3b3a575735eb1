package ui;

import android.app.Activity;

import navigation.NavigationClickListener;

/**
 * Closes the screen it is given.
 */
public final class ActivityClickListener extends NavigationClickListener {

    public ActivityClickListener(int kind, Activity activity) {
        super(kind, activity);
    }
}
