/*
 * A TextView that widens the gaps between characters. It inserts a no-break space between each
 * pair of adjacent characters and scales every inserted space horizontally by the spacing factor.
 * The unspaced text is kept so that a new factor rebuilds the display from it instead of from
 * already spaced text. The factor comes from an XML attribute at construction or from
 * setLetterSpacing afterwards.
 */
package com.torralio.android.account.subscription.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torralio.android.account.R;

/**
 * Allows to change letter spacing programmatically. Default values is 0.
 */
public class LetterSpacingTextView extends TextView {

    /**
     * The text last passed to setText, before any spaces were inserted.
     */
    private CharSequence mOriginalText;
    /**
     * Horizontal scale applied to each inserted space. A value of 0 makes those spaces zero-width,
     * so the text looks unspaced.
     */
    private float mLetterSpacing;

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSpacingTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
            // Defaults to 0 when the attribute is absent, giving no visible extra spacing.
            float factor = a.getFloat(R.styleable.LetterSpacingTextView_letterspacing_factor, 0);
            a.recycle();
            setLetterSpacing(factor);
        }
    }

    /**
     * -------------------------------------------------------- Getters/Setters
     * --------------------------------------------------------
     */

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // Only the factor is stored here. The stored unspaced text is then pushed through setText
        // again so the spacing is rebuilt with the new scale.
        mLetterSpacing = letterSpacing;

        if (mOriginalText != null) {
            setText(mOriginalText);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Stored before spacing so later factor changes start from the caller's text.
        mOriginalText = text;

        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        // Walks backwards so each insertion leaves the positions still to be visited unchanged.
        // For "abc", a space goes in at index 2, then at index 1, giving a, space, b, space, c
        // with spans on indices 1 and 3. Empty or one-character text gets no spaces.
        for (int i = sb.length() - 1; i >= 1; --i) {
            sb.insert(i, "\u00A0");
            sb.setSpan(new ScaleXSpan(mLetterSpacing), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Always set as SPANNABLE so the ScaleXSpans take effect, whatever buffer type the caller
        // asked for.
        super.setText(sb, BufferType.SPANNABLE);
    }

}
