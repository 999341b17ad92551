/*
 * Binds an EventViewHolder's views after the parent binding has bound its own, and clears them
 * again in unbind. The keyword view must exist in the source layout. The signature, author,
 * description, origin and image lookups accept a missing id and leave the field null, so one
 * holder class can serve layouts that omit those views.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class EventViewHolder_ViewBinding extends CardViewHolder_ViewBinding {
  private EventViewHolder target;

  @UiThread
  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.textview_keyword, "field 'mKeyword'", TextView.class);
    target.mSignature = Utils.findOptionalViewAsType(source, R.id.signature, "field 'mSignature'", LinearLayout.class);
    target.mAuthor = Utils.findOptionalViewAsType(source, R.id.textview_author_name, "field 'mAuthor'", TypefaceTextView.class);
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.textview_description, "field 'mDescription'", TypefaceTextView.class);
    target.mAuthorOrigin = Utils.findOptionalViewAsType(source, R.id.textview_author_origin, "field 'mAuthorOrigin'", TypefaceTextView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.imageview_author, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice. This
    // binding's fields are nulled before the parent unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
    target.mSignature = null;
    target.mAuthor = null;
    target.mDescription = null;
    target.mAuthorOrigin = null;
    target.mImage = null;

    super.unbind();
  }
}
