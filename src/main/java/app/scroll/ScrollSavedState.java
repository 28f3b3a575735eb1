package app.scroll;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a scroll view, holding only the parent state. It is built through ParcelCreator kind 11. */
public final class ScrollSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new ParcelCreator(11);

    public ScrollSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
