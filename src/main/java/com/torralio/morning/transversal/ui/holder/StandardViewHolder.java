/*
 * Card view holder with a required article image of type ImageViewRatio and a required video icon.
 * An optional description text stays null when the layout does not contain it.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class StandardViewHolder extends CardViewHolder {

    @BindView(R.id.imageview_article)
    ImageViewRatio mImage;

    @BindView(R.id.imageview_video)
    ImageView mVideoIcon;

    @Nullable
    @BindView(R.id.textview_description)
    TypefaceTextView mDescription;

    StandardViewHolder(View view) {
        super(view);
    }
}
