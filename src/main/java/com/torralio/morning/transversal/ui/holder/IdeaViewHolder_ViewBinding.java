/*
 * Fills an IdeaViewHolder's fields from the item view once the parent binding has done its own,
 * and clears them in unbind. Keyword and author name must be present. The origin text and article
 * image may be absent, which leaves them null.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class IdeaViewHolder_ViewBinding extends CardViewHolder_ViewBinding {
  private IdeaViewHolder target;

  @UiThread
  public IdeaViewHolder_ViewBinding(IdeaViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.textview_keyword, "field 'mKeyword'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.textview_author_name, "field 'mAuthor'", TypefaceTextView.class);
    target.mAuthorDescription = Utils.findOptionalViewAsType(source, R.id.textview_author_origin, "field 'mAuthorDescription'", TypefaceTextView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.imageview_article, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdeaViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind throws rather than nulling the fields
    // twice. The parent unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
    target.mAuthor = null;
    target.mAuthorDescription = null;
    target.mImage = null;

    super.unbind();
  }
}
