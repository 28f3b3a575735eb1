package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a pager, holding only the parent state. It is built through ParcelCreator kind 4. */
public final class PagerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelCreator(4);

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
