/*
 * Wraps a platform accessibility action object. FOCUS and CLEAR_FOCUS hold the platform's focus
 * and clear-focus actions.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wrapper around a platform accessibility action, held in {@code action}. */
public final class ActionWrapper {
    public static final ActionWrapper FOCUS = new ActionWrapper(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
    public static final ActionWrapper CLEAR_FOCUS = new ActionWrapper(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);
    /**
     * Typed as Object, so any action value can be held. The constructor stores it unchanged.
     */
    public final Object action;

    public ActionWrapper(Object action) {
        this.action = action;
    }
}
