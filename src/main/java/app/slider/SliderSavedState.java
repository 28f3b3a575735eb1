package app.slider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.navigation.ParcelCreator;

/** Saved state of a slider, holding only the parent state. It is built through ParcelCreator kind 10. */
public final class SliderSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new ParcelCreator(10);

    public SliderSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
