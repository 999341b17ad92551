package com.torralio.morning.refonte.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.TimeIndicator;

import java.util.List;

import unnamed.CardBottomSheetSupportKt;
import unnamed.CardSize;
import unnamed.ElementsListFragment;

/**
 * Footer of an article card: up to two time indicators (reading, listening), the article counter
 * and the button that opens the card's actions.
 */
public class ArticleCardFooterView extends LinearLayout {

    public final TextView firstTimeView;
    public final TextView secondTimeView;
    public final TextView counterTextView;
    public final ImageButton actionButton;
    public CardSize size = CardSize.S;

    public ArticleCardFooterView(Context context) {
        this(context, null);
    }

    public ArticleCardFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleCardFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.edition_card_article_footer, this);
        firstTimeView = findViewById(R.id.edition_footer_time_first);
        secondTimeView = findViewById(R.id.edition_footer_time_second);
        counterTextView = findViewById(R.id.edition_footer_counter);
        actionButton = findViewById(R.id.edition_footer_action);
    }

    /** Keeps the size of the card the footer belongs to. */
    public void setSize(CardSize size) {
        this.size = size;
    }

    public void applySize(CardSize size) {
        setSize(size);
    }

    public void setCardSize(CardSize size) {
        setSize(size);
    }

    /** A null or empty count hides the counter. */
    public void setCount(CharSequence count) {
        counterTextView.setText(count);
        counterTextView.setVisibility(TextUtils.isEmpty(count) ? GONE : VISIBLE);
    }

    public void setArticleCountDisplay(boolean display) {
        counterTextView.setVisibility(display && !TextUtils.isEmpty(counterTextView.getText()) ? VISIBLE : GONE);
    }

    public void setActionButtonDisplay(boolean display) {
        actionButton.setVisibility(display ? VISIBLE : GONE);
    }

    public void hideTimeIndicators() {
        firstTimeView.setVisibility(GONE);
        secondTimeView.setVisibility(GONE);
    }

    /** Shows one time indicator (its text) and hides the second place. */
    public void showTimeIndicator(TimeIndicator indicator) {
        showTimes(indicator != null ? indicator.getText() : null, null);
    }

    /** Shows the first two time indicators of the list. */
    public void showTimeIndicators(List<TimeIndicator> indicators) {
        TimeIndicator first = indicators.size() > 0 ? indicators.get(0) : null;
        TimeIndicator second = indicators.size() > 1 ? indicators.get(1) : null;
        showTimes(first != null ? first.getText() : null, second != null ? second.getText() : null);
    }

    /** Shows one or two time texts; a null or empty one is not shown. */
    public void showTimes(CharSequence first, CharSequence second) {
        bindTime(firstTimeView, first);
        bindTime(secondTimeView, second);
    }

    private static void bindTime(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * The action button of a row of the articles list opens the card's options sheet
     * (CardBottomSheetDialogFragment) over the list.
     */
    public void bindActions(ElementsListFragment fragment, Article article) {
        setOnActionClickListener(view -> CardBottomSheetSupportKt.openCardOptions(fragment, article));
    }
}
