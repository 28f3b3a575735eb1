package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state of a navigation view: the parent state and its menu state. It is built through
 * ParcelCreator kind 1.
 */
public final class NavSavedState extends AbsSavedState {
    public static final Parcelable.Creator<NavSavedState> CREATOR = new ParcelCreator(1);
    public Bundle menuState;

    public NavSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.menuState = parcel.readBundle(classLoader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(this.menuState);
    }
}
