/*
 * Looks up the five views a LoaderView needs and stores them in its fields: the centered logo
 * layout, the blinking logo image, and the welcome, date and selection-in-progress texts. unbind
 * nulls them again. No click listeners are attached, so unbinding only clears fields.
 */
package com.torralio.morning.transversal.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class LoaderView_ViewBinding implements Unbinder {
  private LoaderView target;

  @UiThread
  public LoaderView_ViewBinding(LoaderView target) {
    // Passing the view as its own source means the lookups search the LoaderView's own children.
    this(target, target);
  }

  @UiThread
  public LoaderView_ViewBinding(LoaderView target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of an incompatible class fails
    // here rather than at first use.
    target.mCenteredLogoLayout = Utils.findRequiredViewAsType(source, R.id.layout_centered_logo, "field 'mCenteredLogoLayout'", ViewGroup.class);
    target.mBlinkingLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_blinking_logo, "field 'mBlinkingLogoImageView'", ImageView.class);
    target.mWelcomeTextView = Utils.findRequiredViewAsType(source, R.id.textview_hello, "field 'mWelcomeTextView'", TextView.class);
    target.mCurrentDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_current_date, "field 'mCurrentDateTextView'", TextView.class);
    target.mSelectionInProgressTextView = Utils.findRequiredViewAsType(source, R.id.textview_selection_in_progress, "field 'mSelectionInProgressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenteredLogoLayout = null;
    target.mBlinkingLogoImageView = null;
    target.mWelcomeTextView = null;
    target.mCurrentDateTextView = null;
    target.mSelectionInProgressTextView = null;
  }
}
