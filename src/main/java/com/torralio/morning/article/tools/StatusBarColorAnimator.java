package com.torralio.morning.article.tools;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible of animating the status bar background color, according to a list of colors and an offset value.
 */
public class StatusBarColorAnimator {

    /**
     * Contains the colors of the items in the collection.
     */
    private List<Integer> mColors = new ArrayList<>();

    /**
     * Argb evaluator used to define color from an offset, using start and end colors.
     */
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    /**
     * Set the colors.
     *
     * @param colors the list of colors.
     */
    public void setColors(final List<Integer> colors) {
        // The list is stored as given, not copied, so later changes by the caller show up here. A
        // null list is accepted, and animate then does nothing.
        mColors = colors;
    }

    /**
     * Get the colors.
     *
     * @return the list of colors.
     */
    public List<Integer> getColors() {
        return mColors;
    }

    /**
     * Clear the current colors array.
     */
    public void clearColors() {
        mColors = new ArrayList<>();
    }

    /**
     * Returns a RGB color blended with the two given.
     *
     * @param currentRgb      The current color.
     * @param nextRgb         The next color.
     * @param translationRange The range of translation.
     *
     * @return The blended color.
     */
    public int interpolateColor(int currentRgb, int nextRgb, float translationRange) {

        // evaluate returns an Object, which is cast and unboxed. A fraction of 0 yields currentRgb
        // and 1 yields nextRgb, with alpha blended like the other channels.
        return  (Integer) mArgbEvaluator.evaluate(
                translationRange,
                currentRgb,
                nextRgb);
    }

    /**
     * Animate the status bar background using the current colors, and a position.
     *
     * @param activity        The activity to animate.
     * @param position        The position to display. It's an index
     * @param positionOffset  The value from [0,1) indicating the offset from the page at position.
     */
    public void animate(final Activity activity, int position, float positionOffset) {
        // Nothing changes for a null list, for a position outside the list, or below Lollipop,
        // where Window.setStatusBarColor does not exist.
        if (mColors != null && (position >= 0 && position < mColors.size()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The last position has no following color, so it blends toward 0 and fades to
            // transparent as the offset grows. At offset 0 the color stays unchanged.
            int nextColor = 0;

            if (position + 1 < mColors.size()) {
                nextColor = mColors.get(position + 1);
            }

            Integer color = interpolateColor(mColors.get(position), nextColor, positionOffset);

            activity.getWindow().setStatusBarColor(color);
        }
    }
}
