package app.textview;

import android.widget.TextView;

/** Helper that CompatWrapper kind 19 keeps for a TextView. */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
