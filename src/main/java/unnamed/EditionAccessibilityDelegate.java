/*
 * Makes accessibility services describe an edition row as a button by replacing the node's class
 * name after the default node info is filled in.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Accessibility of a clickable edition row: it is announced as a button. */
public final class EditionAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;

    public EditionAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Must follow the super call, which fills the node from the view and sets the view's own
        // class name.
        info.setClassName(Button.class.getName());
    }
}
