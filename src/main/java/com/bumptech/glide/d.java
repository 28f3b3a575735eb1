package com.bumptech.glide;

import android.app.Activity;
import android.widget.Toast;

/**
 * The app's message helper: shows a message to the user.
 */
public final class d {

    public static void F(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
