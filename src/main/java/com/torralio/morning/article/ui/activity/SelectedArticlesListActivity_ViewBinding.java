/*
 * Wires SelectedArticlesListActivity's toolbar title view and routes clicks on the toolbar icon to
 * onKioskClick, undoing both on unbind.
 */
package com.torralio.morning.article.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ToolbarTitleView;

public class SelectedArticlesListActivity_ViewBinding implements Unbinder {
  private SelectedArticlesListActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view7f0801e8;

  public SelectedArticlesListActivity_ViewBinding(SelectedArticlesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedArticlesListActivity_ViewBinding(final SelectedArticlesListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbartitleview, "field 'mToolbarTitleView'", ToolbarTitleView.class);
    View view;
    // Fails with an exception if the layout lacks R.id.toolbar_icon.
    view = Utils.findRequiredView(source, R.id.toolbar_icon, "method 'onKioskClick'");
    view7f0801e8 = view;
    // The debouncing listener swallows quick repeat clicks, so rapid taps trigger onKioskClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKioskClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedArticlesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
  }
}
