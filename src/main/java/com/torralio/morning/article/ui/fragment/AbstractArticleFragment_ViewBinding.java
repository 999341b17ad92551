/*
 * Binds the fragment's four view fields to views looked up by id in the given root when
 * constructed, and clears them again on unbind.
 */
package com.torralio.morning.article.ui.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.WebVideoView;

public class AbstractArticleFragment_ViewBinding implements Unbinder {
  private AbstractArticleFragment target;

  public AbstractArticleFragment_ViewBinding(AbstractArticleFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in the error.
    target.mWebViewArticle = Utils.findRequiredViewAsType(source, R.id.webview_article, "field 'mWebViewArticle'", WebVideoView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mViewFlipper'", ViewFlipper.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrimView = Utils.findRequiredView(source, R.id.view_scrim, "field 'mScrimView'");
  }

  @Override
  public void unbind() {
    AbstractArticleFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewArticle = null;
    target.mViewFlipper = null;
    target.mToolbar = null;
    target.mScrimView = null;
  }
}
