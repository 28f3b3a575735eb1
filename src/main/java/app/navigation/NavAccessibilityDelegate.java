/*
 * Accessibility delegate that adapts events and node info for a checkable image button, a
 * navigation menu item, a drawer layout, a date picker toggle and buttons in a toggle group,
 * branching every callback on kind. The event-initialisation and node-info branches first let the
 * superclass or platform delegate fill in the defaults. Each then overrides only the fields it
 * needs, casting target to the widget type of its kind.
 */
package app.navigation;

import app.accessibility.ActionWrapper;
import app.accessibility.NodeInfoWrapper;
import app.viewcompat.AccessibilityDelegateBase;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import cynenor.mywcsc.R;

/**
 * Accessibility delegate shared by several widgets; {@code kind} selects the widget
 * (0 checkable image button, 1 navigation menu item, 2 drawer layout, 3 date picker,
 * anything else a toggle button group).
 */
public final class NavAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Selects the widget branch; it is fixed at construction.
     */
    public final int kind;
    /**
     * Widget the branches read state from; its type must match kind, or the casts throw
     * ClassCastException.
     */
    public final Object target;

    public NavAccessibilityDelegate(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Drawer-layout constructor, equivalent to kind 2 with the layout as target.
     */
    public NavAccessibilityDelegate(DrawerLayout layout) {
        super();
        this.kind = 2;
        this.target = layout;
        new Rect();
    }

    /** Returns the first child that is a drawer (left or right gravity) and is open, or null. */
    private static View findOpenDrawer(DrawerLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // START and END include the LEFT/RIGHT bits too, so no layout direction is needed
            int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            // The gravity test comes first, so isDrawerOpen is asked only about children with a
            // horizontal gravity bit, and the main content is skipped.
            if ((gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0 && layout.isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (kind) {
            case 2:
                DrawerLayout drawerLayout;
                // For drawer layouts, window-state-change events are handled here and not passed
                // on; every other event type goes to the platform delegate.
                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    event.getText();
                    drawerLayout = (DrawerLayout) target;
                    View openDrawer = findOpenDrawer(drawerLayout);
                    if (openDrawer != null) {
                        int gravity = ((DrawerLayout.LayoutParams) openDrawer.getLayoutParams()).gravity;
                        Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                    }
                    // Returning true ends dispatch for this event even when no drawer is open.
                    return true;
                }
                return platformDelegate.dispatchPopulateAccessibilityEvent(host, event);
            default:
                return super.dispatchPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, event);
                // Mirrors the button's checked state into the event.
                boolean checked = ((CheckableImageButton) target).isChecked();
                event.setChecked(checked);
                break;
            case 2:
                super.onInitializeAccessibilityEvent(view, event);
                // Drawer events report this fixed class name in place of the host's own class.
                String className = "androidx.drawerlayout.widget.DrawerLayout";
                event.setClassName(className);
                break;
            default:
                super.onInitializeAccessibilityEvent(view, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        switch (kind) {
            case 3:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
                DatePickerCalendar picker = (DatePickerCalendar) target;
                // The hint names the mode the toggle would switch to: while the year frame is
                // visible it offers day selection, otherwise year selection.
                String hint = picker.yearFrame.getVisibility() == View.VISIBLE ? picker.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_day_selection) : picker.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_year_selection);
                info.setHintText(hint);
                break;
            case 0:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(((CheckableImageButton) target).isCheckable());
                info.setChecked(((CheckableImageButton) target).isChecked());
                break;
            case 1:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                // Checkability comes from the menu item data behind the view, not from the view
                // itself.
                boolean checkable = navigationMenuItemView.getItemData().isCheckable();
                info.setCheckable(checkable);
                break;
            case 2:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
                nodeInfo.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                // The drawer layout itself is reported as unfocusable, and its focus and
                // clear-focus actions are removed to match.
                info.setFocusable(false);
                info.setFocused(false);
                AccessibilityNodeInfo.AccessibilityAction accessibilityAction = (AccessibilityNodeInfo.AccessibilityAction) ActionWrapper.FOCUS.action;
                info.removeAction(accessibilityAction);
                AccessibilityNodeInfo.AccessibilityAction accessibilityAction2 = (AccessibilityNodeInfo.AccessibilityAction) ActionWrapper.CLEAR_FOCUS.action;
                info.removeAction(accessibilityAction2);
                break;
            default:
                platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                // Row index among the visible buttons, or -1 when the view is not one of them
                int index = -1;
                // Views that are not MaterialButtons keep index -1.
                if (view instanceof MaterialButton) {
                    int visibleIndex = 0;
                    // Only MaterialButton children before the view that are not GONE
                    // advance the count. For example, with children [button, non-button, button
                    // hidden (GONE), view], index is 1.
                    for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
                        if (group.getChildAt(childIndex) == view) {
                            index = visibleIndex;
                            break;
                        }
                        if (group.getChildAt(childIndex) instanceof MaterialButton && group.getChildAt(childIndex).getVisibility() != View.GONE) {
                            visibleIndex++;
                        }
                    }
                }
                // view must be a MaterialButton here, or the cast throws ClassCastException.
                MaterialButton materialButton = (MaterialButton) view;
                boolean selected = materialButton.isChecked();
                // The arguments set row 0, row span 1, column index equal to index, column span 1,
                // not a heading, and selected as the button's checked state, so the buttons sit as
                // columns of a single row.
                AccessibilityNodeInfo.CollectionItemInfo itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, index, 1, false, selected);
                info.setCollectionItemInfo(itemInfo);
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 2:
                // Drawer layouts send the request straight to the platform delegate; other kinds
                // use the superclass.
                return platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }
}
