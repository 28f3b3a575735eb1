/*
 * Rebuilds saved view states from parcels and allocates typed arrays for them, with one creator
 * instance per saved-state class chosen by kind. Both createFromParcel overloads construct the
 * class for the kind and differ only in passing the given class loader or null. newArray returns
 * an array of that same class, so callers get arrays whose element type matches the created
 * objects.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import app.bar.BarSavedState;
import app.bottomsheet.BottomSheetSavedState;
import app.layout.LayoutSavedState;
import app.list.ListSavedState;
import app.pager.PagerSavedState;
import app.pane.PaneSavedState;
import app.scroll.ScrollSavedState;
import app.slider.SliderSavedState;
import androidx.customview.view.AbsSavedState;
import app.widget.WidgetSavedState;

/** Parcelable creator shared by several saved states; {@code kind} selects the class it builds. */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Mapping: 0 CheckedState, 1 NavSavedState, 2 WidgetSavedState, 3 LayoutSavedState, 4
     * PagerSavedState, 5 AbsSavedState.EMPTY_STATE, 6 ListSavedState, 7 PaneSavedState, 8 BarSavedState, 9
     * BottomSheetSavedState, 10 SliderSavedState, and any other value ScrollSavedState. All three
     * methods must keep this same mapping, so that arrays hold the type that is created.
     */
    public final int kind;

    /**
     * Kind is fixed per instance; for example, CheckedState's CREATOR uses 0.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Used when the caller supplies a class loader, which is passed on to each state's
     * constructor.
     */
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        Object state;
        switch (kind) {
            case 10:
                state = new SliderSavedState(parcel, classLoader);
                break;
            case 9:
                state = new BottomSheetSavedState(parcel, classLoader);
                break;
            case 8:
                state = new BarSavedState(parcel, classLoader);
                break;
            case 7:
                state = new PaneSavedState(parcel, classLoader);
                break;
            case 6:
                state = new ListSavedState(parcel, classLoader);
                break;
            case 5:
                // Kind 5 is the empty state: the parcel must hold a null super state, or
                // IllegalStateException is thrown, and the shared EMPTY_STATE instance is returned
                // rather than a new object.
                Parcelable superState = parcel.readParcelable(classLoader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                state = AbsSavedState.EMPTY_STATE;
                break;
            case 4:
                state = new PagerSavedState(parcel, classLoader);
                break;
            case 3:
                state = new LayoutSavedState(parcel, classLoader);
                break;
            case 2:
                state = new WidgetSavedState(parcel, classLoader);
                break;
            case 1:
                state = new NavSavedState(parcel, classLoader);
                break;
            case 0:
                state = new CheckedState(parcel, classLoader);
                break;
            default:
                // Any kind outside 0 to 10, including negative values, builds ScrollSavedState.
                return new ScrollSavedState(parcel, classLoader);
        }
        return state;
    }

    /**
     * Same mapping as the overload above, with null passed as the class loader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object state;
        switch (kind) {
            case 10:
                state = new SliderSavedState(parcel, null);
                break;
            case 9:
                state = new BottomSheetSavedState(parcel, null);
                break;
            case 8:
                state = new BarSavedState(parcel, null);
                break;
            case 7:
                state = new PaneSavedState(parcel, null);
                break;
            case 6:
                state = new ListSavedState(parcel, null);
                break;
            case 5:
                // Reads the super state with a null loader and enforces the same null rule as the
                // overload above.
                Parcelable superState = parcel.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                state = AbsSavedState.EMPTY_STATE;
                break;
            case 4:
                state = new PagerSavedState(parcel, null);
                break;
            case 3:
                state = new LayoutSavedState(parcel, null);
                break;
            case 2:
                state = new WidgetSavedState(parcel, null);
                break;
            case 1:
                state = new NavSavedState(parcel, null);
                break;
            case 0:
                state = new CheckedState(parcel, null);
                break;
            default:
                return new ScrollSavedState(parcel, null);
        }
        return state;
    }

    /**
     * Allocates an array whose element type matches the class built for kind; size is used as
     * given, so a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        Object[] array;
        switch (kind) {
            case 10:
                array = new SliderSavedState[size];
                break;
            case 9:
                array = new BottomSheetSavedState[size];
                break;
            case 8:
                array = new BarSavedState[size];
                break;
            case 7:
                array = new PaneSavedState[size];
                break;
            case 6:
                array = new ListSavedState[size];
                break;
            case 5:
                // Kind 5 returns AbsSavedState arrays, since EMPTY_STATE is an AbsSavedState.
                array = new AbsSavedState[size];
                break;
            case 4:
                array = new PagerSavedState[size];
                break;
            case 3:
                array = new LayoutSavedState[size];
                break;
            case 2:
                array = new WidgetSavedState[size];
                break;
            case 1:
                array = new NavSavedState[size];
                break;
            case 0:
                array = new CheckedState[size];
                break;
            default:
                return new ScrollSavedState[size];
        }
        return array;
    }
}
