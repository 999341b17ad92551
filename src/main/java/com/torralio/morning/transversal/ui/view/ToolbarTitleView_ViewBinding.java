/*
 * Binds the icon image and title text of a ToolbarTitleView, both required, from its own children
 * or a given source view, and nulls them in unbind.
 */
package com.torralio.morning.transversal.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class ToolbarTitleView_ViewBinding implements Unbinder {
  private ToolbarTitleView target;

  @UiThread
  public ToolbarTitleView_ViewBinding(ToolbarTitleView target) {
    this(target, target);
  }

  @UiThread
  public ToolbarTitleView_ViewBinding(ToolbarTitleView target, View source) {
    this.target = target;

    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarTitleView target = this.target;
    // unbind may run once: a second call finds target null and throws IllegalStateException.
    // @CallSuper obliges overriding subclasses to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewIcon = null;
    target.mTextViewTitle = null;
  }
}
