/*
 * Holder for entertainment cards, adding a keyword and the article image to the common card views;
 * its binding requires both.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

@SuppressWarnings("WeakerAccess")
public class EntertainmentViewHolder extends CardViewHolder {

    @BindView(R.id.textview_keyword)
    TextView mKeyword;

    @BindView(R.id.imageview_article)
    ImageViewRatio mImage;

    EntertainmentViewHolder(View view) {
        super(view);
    }
}
