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

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        Object obj;
        switch (kind) {
            case 10:
                obj = new SliderSavedState(parcel, classLoader);
                break;
            case 9:
                obj = new BottomSheetSavedState(parcel, classLoader);
                break;
            case 8:
                obj = new BarSavedState(parcel, classLoader);
                break;
            case 7:
                obj = new PaneSavedState(parcel, classLoader);
                break;
            case 6:
                obj = new ListSavedState(parcel, classLoader);
                break;
            case 5:
                // Kind 5 expects no super state in the parcel. A non-null one throws
                // IllegalStateException, and otherwise the shared static EMPTY instance is
                // returned instead of a new object.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                obj = AbsSavedState.EMPTY_STATE;
                break;
            case 4:
                obj = new PagerSavedState(parcel, classLoader);
                break;
            case 3:
                obj = new LayoutSavedState(parcel, classLoader);
                break;
            case 2:
                obj = new WidgetSavedState(parcel, classLoader);
                break;
            case 1:
                obj = new NavSavedState(parcel, classLoader);
                break;
            case 0:
                obj = new CheckedState(parcel, classLoader);
                break;
            default:
                return new ScrollSavedState(parcel, classLoader);
        }
        return obj;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        switch (kind) {
            case 10:
                obj = new SliderSavedState(parcel, null);
                break;
            case 9:
                obj = new BottomSheetSavedState(parcel, null);
                break;
            case 8:
                obj = new BarSavedState(parcel, null);
                break;
            case 7:
                obj = new PaneSavedState(parcel, null);
                break;
            case 6:
                obj = new ListSavedState(parcel, null);
                break;
            case 5:
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                obj = AbsSavedState.EMPTY_STATE;
                break;
            case 4:
                obj = new PagerSavedState(parcel, null);
                break;
            case 3:
                obj = new LayoutSavedState(parcel, null);
                break;
            case 2:
                obj = new WidgetSavedState(parcel, null);
                break;
            case 1:
                obj = new NavSavedState(parcel, null);
                break;
            case 0:
                obj = new CheckedState(parcel, null);
                break;
            default:
                return new ScrollSavedState(parcel, null);
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int size) {
        Object[] objArr;
        switch (kind) {
            case 10:
                objArr = new SliderSavedState[size];
                break;
            case 9:
                objArr = new BottomSheetSavedState[size];
                break;
            case 8:
                objArr = new BarSavedState[size];
                break;
            case 7:
                objArr = new PaneSavedState[size];
                break;
            case 6:
                objArr = new ListSavedState[size];
                break;
            case 5:
                objArr = new AbsSavedState[size];
                break;
            case 4:
                objArr = new PagerSavedState[size];
                break;
            case 3:
                objArr = new LayoutSavedState[size];
                break;
            case 2:
                objArr = new WidgetSavedState[size];
                break;
            case 1:
                objArr = new NavSavedState[size];
                break;
            case 0:
                objArr = new CheckedState[size];
                break;
            default:
                return new ScrollSavedState[size];
        }
        return objArr;
    }
}
