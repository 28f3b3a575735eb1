package app.accessibility;

import android.view.View;

/** Command an accessibility action runs on a view. */
public interface ViewCommand {
    /** Returns true when the command was carried out on the view. */
    boolean perform(View view);
}
