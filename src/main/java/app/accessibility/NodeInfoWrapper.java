/*
 * Holds a platform accessibility node info and forwards class-name changes to it.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wrapper around a platform accessibility node info. */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /**
     * Writes straight through to the wrapped info, so the platform node sees the change.
     */
    public void setClassName(CharSequence className) {
        this.info.setClassName(className);
    }
}
