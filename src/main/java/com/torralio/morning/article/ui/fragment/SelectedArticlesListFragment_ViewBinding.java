/*
 * Connects a SelectedArticlesListFragment to its inflated layout. The constructor looks up seven
 * views by resource ID into the fragment's fields and attaches click listeners to three views, and
 * unbind reverses both steps. The start-over layout and the empty-selection start-over button both
 * lead to onStartOverClick. The kiosk button is kept only for its listener. unbind may run once; a
 * second call throws.
 */
package com.torralio.morning.article.ui.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class SelectedArticlesListFragment_ViewBinding implements Unbinder {
  private SelectedArticlesListFragment target;

  /**
   * These three clickable views are held so unbind can remove their listeners. The kiosk button
   * has no fragment field, so this is the only reference to it.
   */
  private View view2131755272;

  private View view2131755275;

  private View view2131755261;

  public SelectedArticlesListFragment_ViewBinding(
      final SelectedArticlesListFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the ID is absent from source or the view has another type,
    // so a layout missing any of these views fails at bind time rather than later.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_articles, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutFixedHeader = Utils.findRequiredView(source, R.id.layout_fixed_header, "field 'mLayoutFixedHeader'");
    target.mTextViewNumberSubjects = Utils.findRequiredViewAsType(source, R.id.textview_number_subjects, "field 'mTextViewNumberSubjects'", TypefaceTextView.class);
    target.mTextViewSubjects = Utils.findRequiredViewAsType(source, R.id.textview_subjects_to_read, "field 'mTextViewSubjects'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start_over_non_empty_selection, "field 'mLayoutStartOver' and method 'onStartOverClick'");
    target.mLayoutStartOver = view;
    view2131755272 = view;
    // The debouncing listener filters out clicks fired in quick succession, so a fast double tap
    // does not call the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverClick();
      }
    });
    target.mTextViewStartOver = Utils.findRequiredViewAsType(source, R.id.textview_start_over_non_empty_selection, "field 'mTextViewStartOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_open_kiosque, "method 'onOpenKioskClick'");
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenKioskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start_over_empty_selection, "method 'onStartOverClick'");
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedArticlesListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mRecyclerView = null;
    target.mLayoutFixedHeader = null;
    target.mTextViewNumberSubjects = null;
    target.mTextViewSubjects = null;
    target.mLayoutStartOver = null;
    target.mTextViewStartOver = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // the fragment after unbind.
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
  }
}
