package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a layout, holding only the parent state. It is built through ParcelCreator kind 3. */
public final class LayoutSavedState extends AbsSavedState {
    public static final Parcelable.Creator<LayoutSavedState> CREATOR = new ParcelCreator(3);

    public LayoutSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
