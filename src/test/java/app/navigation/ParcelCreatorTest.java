/*
 * Round-trips saved view states through Parcels to check ParcelCreator and the saved-state classes
 * it builds. Each ParcelCreator kind picks one state class, which must build its own type and
 * arrays of it. Kind 5 gives the shared empty AbsSavedState and refuses a real super state. Other
 * tests check the flags and fields a state keeps across the Parcel.
 */
package app.navigation;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import androidx.customview.view.AbsSavedState;
import app.bar.BarSavedState;
import app.bottomsheet.BottomSheetSavedState;
import app.layout.LayoutSavedState;
import app.list.ListSavedState;
import app.pager.PagerSavedState;
import app.pane.PaneSavedState;
import app.scroll.ScrollSavedState;
import app.slider.SliderSavedState;
import app.widget.WidgetSavedState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    /**
     * Writes the state, then the given ints, and rewinds to position 0 so the next read starts at
     * the parcelable.
     */
    private static Parcel written(Parcelable state, int... ints) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(state, 0);
        for (int i : ints) {
            p.writeInt(i);
        }
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void checkedStateReadsBackItsFlagAndSuperState() {
        var on = new CheckedState(Bundle.EMPTY);
        on.checked = true;
        // readParcelable with a null loader finds the class's creator, so the checked flag and the
        // Bundle super state both come back.
        CheckedState read = written(on).readParcelable(null);
        assertTrue(read.checked);
        assertTrue(read.getSuperState() instanceof Bundle);
    }

    @Test
    public void bottomSheetStateSnapshotsTheBehavior() {
        var behavior = new BottomSheetBehavior<View>();
        behavior.setPeekHeight(120);
        behavior.setFitToContents(false);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        // EMPTY_STATE serves as the super state; the peek height, state and three flags are all
        // copied from the behavior.
        BottomSheetSavedState read = written(new BottomSheetSavedState(android.view.AbsSavedState.EMPTY_STATE, behavior)).readParcelable(null);
        assertEquals(120, read.peekHeight);
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, read.state);
        assertFalse(read.fitToContents);
        assertTrue(read.hideable);
        assertTrue(read.skipCollapsed);
    }

    @Test
    public void eachKindBuildsAndArraysItsOwnState() {
        // Entry i is the class ParcelCreator(i) must build, so kinds run from 0 to 11.
        Class<?>[] types = {CheckedState.class, NavSavedState.class, WidgetSavedState.class, LayoutSavedState.class,
                PagerSavedState.class, AbsSavedState.class, ListSavedState.class, PaneSavedState.class, BarSavedState.class,
                BottomSheetSavedState.class, SliderSavedState.class, ScrollSavedState.class};
        for (int kind = 0; kind < types.length; kind++) {
            var creator = new ParcelCreator(kind);
            // newArray must return an array typed to the kind's class, not a plain Object array.
            assertEquals(types[kind], creator.newArray(1).getClass().getComponentType());
            // Kind 5 is skipped here because it rejects a non-null super state; its own test below
            // covers it.
            if (kind != 5) {
                // Five -1 ints follow the Bundle, so kinds whose state reads more fields after the
                // super state still find data.
                var p = written(Bundle.EMPTY, -1, -1, -1, -1, -1);
                Object first = creator.createFromParcel(p, null);
                // Rewinds so the one-argument overload reads the same bytes as the loader
                // overload.
                p.setDataPosition(0);
                for (Object state : new Object[] {first, creator.createFromParcel(p)}) {
                    assertEquals(types[kind], state.getClass());
                    assertTrue(((AbsSavedState) state).getSuperState() instanceof Bundle);
                }
            }
        }
    }

    @Test
    public void kind5GivesTheEmptyStateAndRefusesASuperState() {
        var creator = new ParcelCreator(5);
        // A null super state yields the shared EMPTY_STATE from both overloads, and a Bundle makes
        // both throw IllegalStateException.
        assertSame(AbsSavedState.EMPTY_STATE, creator.createFromParcel(written(null), null));
        assertSame(AbsSavedState.EMPTY_STATE, creator.createFromParcel(written(null)));
        assertThrows(IllegalStateException.class, () -> creator.createFromParcel(written(Bundle.EMPTY), null));
        assertThrows(IllegalStateException.class, () -> creator.createFromParcel(written(Bundle.EMPTY)));
    }
}
