/*
 * Binds SurveyViewHolder's background, title, action button and close icon to their views by ID
 * and releases them on unbind.
 */
package com.torralio.morning.article.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class SurveyViewHolder_ViewBinding implements Unbinder {
  private SurveyViewHolder target;

  public SurveyViewHolder_ViewBinding(SurveyViewHolder target, View source) {
    this.target = target;

    // If any of these IDs is missing from source, or a view has another type, the lookup throws,
    // so a broken survey layout fails when the holder is constructed.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'backgroundImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleTextView'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'actionButton'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_close, "field 'closeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SurveyViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.titleTextView = null;
    target.actionButton = null;
    target.closeImageView = null;
  }
}
