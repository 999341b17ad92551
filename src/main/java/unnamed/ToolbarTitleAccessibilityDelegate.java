package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility of the edition screens' toolbars. The kind names the view: 2 (elements list), 4
 * (kiosk) and 13 (selection) are screen titles, announced as headings; 12 is the selection's back
 * control and 17 the tutorial's close control, announced as buttons.
 */
public final class ToolbarTitleAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;

    public ToolbarTitleAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 12 || kind == 17) {
            info.setClassName(Button.class.getName());
        } else {
            info.setHeading(true);
        }
    }
}
