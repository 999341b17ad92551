/*
 * Connects a SplashActivity to its layout. The constructor looks up three views by id, assigns
 * them to the activity's fields, and attaches a debounced click listener to the retry button that
 * calls onRetryButton. unbind reverses this once by nulling the fields and detaching the listener,
 * and it throws if called again.
 */
package com.torralio.morning.splash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.LoaderView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the sign that the bindings are already cleared.
   */
  private SplashActivity target;

  /**
   * Kept so that unbind can remove the listener from the retry button after the activity reference
   * is dropped.
   */
  private View view7f080042;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mBigLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_big_logo, "field 'mBigLogoImageView'", ImageView.class);
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'mLoaderView'", LoaderView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.button_retry_to_retrieve_edition, "method 'onRetryButton'");
    view7f080042 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButton();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.mBigLogoImageView = null;
    target.mLoaderView = null;
    target.mViewFlipper = null;

    view7f080042.setOnClickListener(null);
    view7f080042 = null;
  }
}
