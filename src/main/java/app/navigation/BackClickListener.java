package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cynenor.mywcsc.Home;
import navigation.NavigationClickListener;

/**
 * Back button: kind 9 (Login after a re-login offer) returns to Home; kinds 8 and 10 close the
 * screen.
 */
public final class BackClickListener extends NavigationClickListener {

    public BackClickListener(int kind, Activity activity) {
        super(kind, activity);
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            activity.startActivity(new Intent(activity, Home.class));
        }
        super.onClick(v);
    }
}
