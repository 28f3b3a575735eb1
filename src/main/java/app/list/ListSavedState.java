package app.list;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a list, holding only the parent state. It is built through ParcelCreator kind 6. */
public final class ListSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ListSavedState> CREATOR = new ParcelCreator(6);

    public ListSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
