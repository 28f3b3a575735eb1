package app.edittext;

import android.widget.EditText;

/** Helper that CompatWrapper kind 18 keeps for an EditText. */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
