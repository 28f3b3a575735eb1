package app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Runnable acting on a view; kind 5 shows the soft keyboard for it. */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
