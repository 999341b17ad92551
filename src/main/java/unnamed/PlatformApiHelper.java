/*
 * Static wrappers around newer Android platform calls for accessibility, velocity tracking, fling
 * limits, text layout and dimension conversion. Each method forwards to one framework method,
 * except getRangeForRect, which first picks the text segmentation used for the hit test.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class PlatformApiHelper {
	
	/**
	 * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this turns a pixel value back into
	 * density-independent pixels; for example, 300 px at density 3 gives 100.
	 */
	public static float deriveDimension(float dimension, DisplayMetrics dm) {
		return TypedValue.deriveDimension(1, dimension, dm);
	}
	
	public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
	}
	
	public static float getAxisVelocity(VelocityTracker vt, int axis) {
		return vt.getAxisVelocity(axis);
	}
	
	public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect bounds) {
		node.getBoundsInWindow(bounds);
	}
	
	public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
		return node.getContainerTitle();
	}
	
	/**
	 * When a is 1, segments come from the layout state's word boundaries wrapped in an adapter;
	 * any other value uses grapheme clusters measured with the state's paint. Layout returns the
	 * start and end of the matched text, or null if none matches, and the callback decides for
	 * each segment's bounds and the area whether that segment counts as inside.
	 */
	public static int[] getRangeForRect(TextLayoutState sl, RectF area, int a, MultiCaseLambda c) {
		SegmentFinder segmanObj;
		if (a == 1) {
			segmanObj = new SegmentFinderAdapter(new WordSegments(sl.layout.getText(), sl.wordBoundaries()));
		} else {
			segmanObj = new GraphemeClusterSegmentFinder(sl.layout.getText(), sl.textPaint);
		}
		return sl.layout.getRangeForRect(area, segmanObj, (given0, given1) -> c.invoke(given0, given1));
	}
	
	/**
	 * Limits depend on the input device id, axis and source passed in; both fling helpers forward
	 * these unchanged to ViewConfiguration.
	 */
	public static int getScaledMaxFlingVelocity(ViewConfiguration vc, int a, int b, int c) {
		return vc.getScaledMaximumFlingVelocity(a, b, c);
	}
	
	public static int getScaledMinFlingVelocity(ViewConfiguration vc, int a, int b, int c) {
		return vc.getScaledMinimumFlingVelocity(a, b, c);
	}
	
	public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
		return node.isAccessibilityDataSensitive();
	}
	
	public static boolean isRequestFromAccessibilityTool(AccessibilityManager am) {
		return am.isRequestFromAccessibilityTool();
	}
	
	public static void setAccessibilityDataSensitive(AccessibilityEvent ev, boolean dataSensitive) {
		ev.setAccessibilityDataSensitive(dataSensitive);
	}
	
	public static void setAccessibilityDataSensitive(AccessibilityNodeInfo node, boolean dataSensitive) {
		node.setAccessibilityDataSensitive(dataSensitive);
	}
	
	/**
	 * The unit is a TypedValue unit, so the same line height can be given in pixels, sp or dp.
	 */
	public static void setLineHeight(TextView tv, int unit, float lineHeight) {
		tv.setLineHeight(unit, lineHeight);
	}
}
