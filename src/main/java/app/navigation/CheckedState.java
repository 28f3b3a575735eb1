/*
 * Saved view state that adds one checked flag to the superclass state. The flag is written as an
 * int after the superclass data and read back in the same order.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class CheckedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckedState> CREATOR = new ParcelCreator(0);
    public boolean checked;

    public CheckedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Any value other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedState(Parcelable parcelable) {
        super(parcelable);
    }
}
