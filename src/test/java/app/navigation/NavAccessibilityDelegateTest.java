/*
 * Checks NavAccessibilityDelegate in each of its roles: a checkable image button, a navigation
 * menu item, a DrawerLayout, a date picker's year view and a toggle button group. Each test
 * installs the delegate on a host view and inspects the accessibility node or event it shapes.
 */
package app.navigation;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.*;
import android.view.accessibility.*;
import androidx.appcompat.view.menu.*;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.button.*;
import com.google.android.material.internal.*;
import cynenor.mywcsc.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavAccessibilityDelegateTest {
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Installs the delegate before building the node, so the delegate's node callbacks shape the
     * returned info.
     */
    private AccessibilityNodeInfo node(NavAccessibilityDelegate d, View host) {
        host.setAccessibilityDelegate(d);
        return host.createAccessibilityNodeInfo();
    }

    @Test
    public void checkableButtonReportsItsCheckedState() {
        var button = new CheckableImageButton(ctx);
        var d = new NavAccessibilityDelegate(0, button);
        button.setCheckable(true);
        button.setChecked(true);
        var info = node(d, button);
        assertTrue(info.isCheckable());
        assertTrue(info.isChecked());
        // The delegate also marks events from a checked button as checked.
        var e = new AccessibilityEvent();
        d.onInitializeAccessibilityEvent(button, e);
        assertTrue(e.isChecked());
    }

    @Test
    public void navigationMenuItemIsCheckableAsItsItem() {
        var item = (MenuItemImpl) new MenuBuilder(ctx).add("Bios");
        var view = new NavigationMenuItemView(ctx);
        view.initialize(item, 0);
        var d = new NavAccessibilityDelegate(1, view);
        // The node's checkability follows the menu item's state at the time each node is built.
        assertFalse(node(d, view).isCheckable());
        item.setCheckable(true);
        assertTrue(node(d, view).isCheckable());
    }

    @Test
    public void drawerNodeHasNoFocusAndWindowEventsStopHere() {
        var drawers = new DrawerLayout(ctx);
        var drawer = new View(ctx);
        drawers.addView(drawer, new DrawerLayout.LayoutParams(9, 9, Gravity.START));
        // Setting the layout as an activity's content puts it in a live window, so the drawer can
        // open and events dispatch as on screen.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(drawers);
        var d = new NavAccessibilityDelegate(drawers);
        var info = node(d, drawers);
        // The node and the event both carry DrawerLayout's class name, not that of the plain View.
        assertEquals(DrawerLayout.class.getName(), info.getClassName());
        assertFalse(info.isFocusable());
        assertEquals(0, info.getActions() & 3); // no ACTION_FOCUS (1) nor ACTION_CLEAR_FOCUS (2)
        var e = new AccessibilityEvent();
        d.onInitializeAccessibilityEvent(drawers, e);
        assertEquals(DrawerLayout.class.getName(), e.getClassName());
        // With every drawer closed, dispatch returns false.
        assertFalse(d.dispatchPopulateAccessibilityEvent(drawers, e));
        drawers.openDrawer(drawer, false);
        e.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // With a drawer open, a window-state-changed event is reported handled, returning true.
        assertTrue(d.dispatchPopulateAccessibilityEvent(drawers, e));
    }

    @Test
    public void datePickerHintNamesTheOtherSelection() {
        var years = new View(ctx);
        var d = new NavAccessibilityDelegate(3, new DatePickerCalendar(years));
        // While the year view is visible, the hint offers the switch to day selection; once it is
        // GONE, the hint offers year selection.
        assertEquals(ctx.getString(R.string.mtrl_picker_toggle_to_day_selection), node(d, years).getHintText());
        years.setVisibility(View.GONE);
        assertEquals(ctx.getString(R.string.mtrl_picker_toggle_to_year_selection), node(d, years).getHintText());
    }

    @Test
    public void toggleButtonColumnCountsVisibleButtonsBefore() {
        var group = new MaterialButtonToggleGroup(ctx);
        var b = new MaterialButton[3];
        for (int i = 0; i < 3; i++) {
            group.addView(b[i] = new MaterialButton(ctx));
        }
        b[1].setVisibility(View.GONE);
        b[2].setChecked(true);
        var d = new NavAccessibilityDelegate(4, group);
        var item = node(d, b[2]).getCollectionItemInfo();
        // b[1] is GONE, so b[2] is in column 1: only visible buttons before it are counted.
        assertEquals(1, item.getColumnIndex());
        // The checked button's item info is marked selected.
        assertTrue(item.isSelected());
        // A button outside the group gets column -1.
        assertEquals(-1, node(d, new MaterialButton(ctx)).getCollectionItemInfo().getColumnIndex());
    }
}
