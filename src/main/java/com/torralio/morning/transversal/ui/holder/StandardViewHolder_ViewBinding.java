/*
 * Binds a StandardViewHolder after the parent binding has run. The article image and video icon
 * are required and the description is optional. unbind nulls all three fields before delegating to
 * the parent unbind.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class StandardViewHolder_ViewBinding extends CardViewHolder_ViewBinding {
  private StandardViewHolder target;

  @UiThread
  public StandardViewHolder_ViewBinding(StandardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The article image must be an ImageViewRatio in the layout; a plain ImageView under this id
    // fails the typed lookup.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageview_article, "field 'mImage'", ImageViewRatio.class);
    target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.imageview_video, "field 'mVideoIcon'", ImageView.class);
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.textview_description, "field 'mDescription'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    StandardViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mVideoIcon = null;
    target.mDescription = null;

    super.unbind();
  }
}
