/*
 * Binds AuthenticationActivity's views. It finds the toolbar title view and stores it in mToolbar,
 * and makes a click on the toolbar icon call the target's onCloseClick through a debouncing
 * listener. reset drops the toolbar reference.
 */
package com.torralio.morning.account.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ToolbarTitleView;

public class AuthenticationActivity$$ViewInjector<T extends AuthenticationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field or method in the error raised when a required view is
    // not found.
    view = finder.findRequiredView(source, R.id.toolbartitleview, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbartitleview, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_icon, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onCloseClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
