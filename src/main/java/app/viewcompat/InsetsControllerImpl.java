package app.viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

import app.navigation.CompatWrapper;

/** Window insets controller of a view or of a platform controller, with its keyboard wrapper. */
public final class InsetsControllerImpl {
    /** Keyboard controller: a CompatWrapper of the kind given around the view given. */
    public final CompatWrapper keyboard;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(int keyboardKind, View keyboardView) {
        this.keyboard = new CompatWrapper(keyboardKind, keyboardView);
    }
}
