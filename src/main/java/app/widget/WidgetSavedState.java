package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a widget, holding only the parent state. It is built through ParcelCreator kind 2. */
public final class WidgetSavedState extends AbsSavedState {
    public static final Parcelable.Creator<WidgetSavedState> CREATOR = new ParcelCreator(2);

    public WidgetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
