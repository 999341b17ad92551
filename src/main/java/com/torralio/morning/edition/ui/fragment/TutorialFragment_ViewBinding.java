/*
 * Binds TutorialFragment's pager and two indicator views from the given source view, throwing if
 * any id is missing or has another type. unbind clears those three fields again.
 */
package com.torralio.morning.edition.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.indicator_1, "field 'mIndicator1'", ImageView.class);
    target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator_2, "field 'mIndicator2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;
  }
}
