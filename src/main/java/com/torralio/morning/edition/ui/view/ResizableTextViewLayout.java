package com.torralio.morning.edition.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.torralio.morning.transversal.ui.view.TypefaceTextView;

import unnamed.Logger;

/**
 * A layout that adjust the size {@link TypefaceTextView} children.
 */
public class ResizableTextViewLayout extends RelativeLayout {

    /*
     * Constructors.
     */
    // --------------------------------------------------

    /**
     * Instantiates a new ResizableTextViewLayout
     *
     * @param context a context
     */
    public ResizableTextViewLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new ResizableTextViewLayout
     *
     * @param context a context
     * @param attrs   an attribute set
     */
    public ResizableTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new ResizableTextViewLayout
     *
     * @param context  a context
     * @param attrs    an attribute set
     * @param defStyle the default theme style
     */
    public ResizableTextViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Instantiates a new ResizableTextViewLayout
     *
     * @param context         a context
     * @param attrs           an attribute set
     * @param defStyleAttr    the default theme style attr
     * @param defaultStyleRes the default theme style res
     */
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public ResizableTextViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaultStyleRes) {
        super(context, attrs, defStyleAttr, defaultStyleRes);
    }


    /*
     * Lifecycle.
     */
    // --------------------------------------------------

    /**
     * Measures and lays out all children
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Measure the height of the layout and its children
        float textSizeFactor = 1;
        int totalHeight = measureTextHeight(textSizeFactor);
        // The height already measured for this layout is the space all texts must fit into.
        int mediaHeight = getMeasuredHeight();

        // No need to adjust the text size if the text is empty.
        if (totalHeight != 0) {

            // Adjust textSizeFactor until everything fits the layout
            while (totalHeight > mediaHeight) {
                // Shrinks by steps of 0.1: 1.0, 0.9, 0.8 and so on.
                textSizeFactor -= 0.1;
                int newTotalHeight = measureTextHeight(textSizeFactor);

                // If nothing changed, avoid an unnecessary useless loop
                if (newTotalHeight == totalHeight) {
                    break;
                } else {
                    totalHeight = newTotalHeight;
                }
            }

            // If there is still too much text, remove some text to fit into
            // the layout.
            if (totalHeight > mediaHeight) {

                // Start with the last child
                for (int childId = getChildCount() - 1; childId >= 0 && measureTextHeight(textSizeFactor) > mediaHeight;
                     childId--) {

                    // A child that is not a TypefaceTextView never gets here, because the loop
                    // condition measures first and throws.
                    TypefaceTextView resizableTextView = (TypefaceTextView) getChildAt(childId);

                    // Keep removing text until we fit
                    while (measureTextHeight(textSizeFactor) > mediaHeight) {

                        TextPaint textPaint = resizableTextView.getPaint();

                        // Break when the text fits on a single line.
                        if (createStaticLayout(resizableTextView.getText(),
                                textPaint,
                                getWidth() - resizableTextView.getCompoundPaddingLeft() - resizableTextView
                                        .getCompoundPaddingRight(),
                                resizableTextView.getTextSize(),
                                resizableTextView.getLineSpacingExtra(),
                                resizableTextView.getLineSpacingMultiplier()).getLineCount() <= 1) {

                            break;
                        } else {
                            // Drops one character before the ellipsis on each pass: 20 chars with
                            // a 3-char ellipsis keeps 16, adds the ellipsis, gives 19.
                            int lastCharID = resizableTextView.length() - 1;
                            int removeFromChar = lastCharID - resizableTextView.getEllipsizeText().length();
                            resizableTextView.setText(resizableTextView.getText().subSequence(0, removeFromChar)
                                    + resizableTextView.getEllipsizeText());
                        }

                    }
                }
            }
        }

        // Logged only when the text had to shrink.
        if (textSizeFactor < 1) {
            Logger.log("Too much to display in the layout. Text size reducing factor : %f", textSizeFactor);
        }

        // Lay out the children with the final factor
        layoutTexts(true, textSizeFactor);
    }

    /*
     * Tools.
     */
    // --------------------------------------------------

    /**
     * Uses {@link #layoutTexts(boolean, float)} to measure the total height of all the texts
     *
     * @param textSizeFactor
     *         The factor used to measure, not to ask an expensive layout
     * @return total height
     */
    public final int measureTextHeight(float textSizeFactor) {
        // Measures without touching the children.
        return layoutTexts(false, textSizeFactor);
    }

    /**
     * Measures the height or lays out all the texts depending on the doLayout parameter.
     *
     * @param doLayout
     *         Actually performs the layout, or only measures if not
     * @param textSizeFactor
     *         The factor used to measure, not to ask an expensive layout
     * @return total height
     */
    public final int layoutTexts(boolean doLayout, float textSizeFactor) {

        int childCount = this.getChildCount();
        int currentHeight = 0;

        // Stacks the children top to bottom in child order; RelativeLayout rules are not applied.
        for (int childId = 0; childId < childCount; ++childId) {

            View view = this.getChildAt(childId);

            if (view instanceof TypefaceTextView) {

                // Create a static layout to measure the text.
                TypefaceTextView tv = (TypefaceTextView) getChildAt(childId);
                TextPaint textPaint = tv.getPaint();
                float textSize = textPaint.getTextSize();
                // Scaled size, never below the child's minimum: 20px at 0.7 gives 14; with a 16
                // minimum, 16 is used. Values are in pixels.
                float textSizeFactorInDp = textSize * textSizeFactor > tv.getMinTextSize() ? textSize * textSizeFactor : tv.getMinTextSize();
                int tvHeight = createStaticLayout(tv.getText(),
                        textPaint,
                        getWidth() - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight(),
                        textSizeFactorInDp,
                        tv.getLineSpacingExtra(),
                        tv.getLineSpacingMultiplier()).getHeight();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                if (doLayout) {
                    // Adjust layout height and text size according to the measures.
                    tv.getLayoutParams().height = tvHeight;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFactorInDp);
                    int topMargin = layoutParams.topMargin + currentHeight;
                    int bottom = tvHeight + topMargin + layoutParams.bottomMargin;
                    // Each child starts at the left edge and spans the full width; horizontal
                    // margins are ignored.
                    tv.layout(0, topMargin, getMeasuredWidth(), bottom);
                }
                // The total counts each child's top and bottom margins.
                currentHeight += tvHeight + layoutParams.topMargin + layoutParams.bottomMargin;
            } else {
                // Any child of another type stops both measuring and layout.
                throw new IllegalStateException("All ResizableTextViewLayout children should be TypefaceTextView");
            }
        }
        return currentHeight;
    }

    /**
     * Returns a {@link StaticLayout} for a text given the font and layout
     * parameters.
     *
     * @param text          the text.
     * @param textPaint     paint object.
     * @param contentWidth  content width.
     * @param textSize      text size.
     * @param lineSpacing   the extra line spacing.
     * @param spaceMultiply the multiplier.
     * @return the static layout.
     */
    public final StaticLayout createStaticLayout(CharSequence text,
                                                 TextPaint textPaint,
                                                 int contentWidth,
                                                 float textSize,
                                                 float lineSpacing,
                                                 float spaceMultiply) {
        // Works on a copy so the child's own paint keeps its text size.
        TextPaint newTextPaint = new TextPaint(textPaint);
        newTextPaint.setTextSize(textSize);

        // includepad is false, so the height leaves out the font's extra top and bottom padding.
        return new StaticLayout(text, newTextPaint, contentWidth,
                Layout.Alignment.ALIGN_NORMAL, spaceMultiply, lineSpacing, false);
    }

}
