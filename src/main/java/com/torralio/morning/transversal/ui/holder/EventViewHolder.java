/*
 * Card view holder whose fields are filled by EventViewHolder_ViewBinding from the item view. Only
 * the keyword text is looked up as required. Every field marked @Nullable is looked up as optional
 * and stays null when the layout lacks that id.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class EventViewHolder extends CardViewHolder {

    @Nullable
    @BindView(R.id.textview_author_name)
    TypefaceTextView mAuthor;

    @BindView(R.id.textview_keyword)
    TextView mKeyword;

    @Nullable
    @BindView(R.id.textview_description)
    TypefaceTextView mDescription;

    @Nullable
    @BindView(R.id.textview_author_origin)
    TypefaceTextView mAuthorOrigin;

    @Nullable
    @BindView(R.id.imageview_author)
    ImageView mImage;

    @Nullable
    @BindView(R.id.signature)
    LinearLayout mSignature;

    EventViewHolder(View view) {
        super(view);
    }
}
