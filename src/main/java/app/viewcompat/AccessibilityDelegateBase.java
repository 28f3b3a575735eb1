package app.viewcompat;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.NodeInfoWrapper;

/** Platform accessibility delegate whose node info callback receives a NodeInfoWrapper. */
public abstract class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    /** Default platform behaviour, for subclasses to call into. */
    public final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    public abstract void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper nodeInfo);
}
