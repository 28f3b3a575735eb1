package app.navigation;

import android.content.Context;
import android.view.View;

/** Plain stand-in for the date picker calendar: {@code e0} is its year selection frame. */
public class k_2 {
    public final View e0;

    public k_2(View e0) {
        this.e0 = e0;
    }

    /** Returns the context the calendar runs in. */
    public Context F() {
        return e0.getContext();
    }
}
