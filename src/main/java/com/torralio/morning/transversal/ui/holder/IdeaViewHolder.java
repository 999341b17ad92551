/*
 * Card view holder whose author name and keyword views are required by IdeaViewHolder_ViewBinding.
 * The author-origin text, held as mAuthorDescription, and the article image are optional and may
 * stay null.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class IdeaViewHolder extends CardViewHolder {

    @BindView(R.id.textview_author_name)
    TypefaceTextView mAuthor;

    @BindView(R.id.textview_keyword)
    TextView mKeyword;

    @Nullable
    @BindView(R.id.textview_author_origin)
    TypefaceTextView mAuthorDescription;

    @Nullable
    @BindView(R.id.imageview_article)
    ImageView mImage;

    IdeaViewHolder(View view) {
        super(view);
    }
}
