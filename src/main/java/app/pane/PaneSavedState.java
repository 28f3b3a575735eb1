package app.pane;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a pane, holding only the parent state. It is built through ParcelCreator kind 7. */
public final class PaneSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PaneSavedState> CREATOR = new ParcelCreator(7);

    public PaneSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
