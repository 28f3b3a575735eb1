package app.bar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a bar, holding only the parent state. It is built through ParcelCreator kind 8. */
public final class BarSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BarSavedState> CREATOR = new ParcelCreator(8);

    public BarSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
