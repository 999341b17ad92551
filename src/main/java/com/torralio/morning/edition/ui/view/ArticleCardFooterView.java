/*
 * Custom RelativeLayout that inflates the footer layout into itself and drives two text views, one
 * for a count and one for a time. The three-argument constructor does all of the setup, and the
 * other constructors delegate to it. The counter's text color comes from the view's first
 * styleable attribute when an attribute set is given, and is white otherwise. setCount only sets
 * the counter text, while setTime also toggles the timer's visibility.
 */
package com.torralio.morning.edition.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torralio.morning.R;


/**
 * Article Card Footer view
 */
public class ArticleCardFooterView extends RelativeLayout {

    public TextView timerTextView;
    public TextView counterTextView;

    public ArticleCardFooterView(Context context) {
        this(context, null);
    }

    public ArticleCardFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleCardFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the inflated children are added to this layout and inflate
        // returns this view, so the lookups below search this view's own subtree.
        View rootView = inflater.inflate(R.layout.view_card_article_footer, this, true);

        timerTextView = rootView.findViewById(R.id.textview_card_footer_timer);
        counterTextView = rootView.findViewById(R.id.textview_card_footer_counter);

        // White is the fallback color when no attribute set is passed or when the attribute is
        // absent from it.
        int defaultColor = getContext().getResources().getColor(android.R.color.white);
        int textColor = defaultColor;

        if (attrs != null) {

            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ArticleCardFooterView);
            // Index 0 holds the counter text color
            textColor = attributes.getColor(0, defaultColor);
            // The TypedArray must be recycled once the color has been read.
            attributes.recycle();
        }

        counterTextView.setTextColor(textColor);
    }

    @TargetApi(21)
    public ArticleCardFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void setCount(CharSequence count) {
        counterTextView.setText(count);
    }

    public void setTime(CharSequence time) {
        // Null or empty text collapses the timer with GONE so it takes no space in the footer; any
        // other text is shown, and VISIBLE undoes an earlier GONE.
        if (TextUtils.isEmpty(time)) {
            timerTextView.setVisibility(GONE);
        } else {
            timerTextView.setText(time);
            timerTextView.setVisibility(VISIBLE);
        }
    }

    public TextView getTimerTextView() {
        return timerTextView;
    }
}
