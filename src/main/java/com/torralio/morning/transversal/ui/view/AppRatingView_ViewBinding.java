/*
 * Connects an AppRatingView to its layout. Three views are stored in the view's fields, and four
 * buttons get click listeners that call the view's first and second yes/no handlers. Every lookup
 * is required, so a layout missing any of these ids fails at construction. unbind reverses both
 * steps by nulling the fields and detaching each listener, and it may run only once.
 */
package com.torralio.morning.transversal.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class AppRatingView_ViewBinding implements Unbinder {
  private AppRatingView target;

  /**
   * The four clickable views are kept in fields only so unbind can remove their listeners later.
   */
  private View view2131427491;

  private View view2131427492;

  private View view2131427496;

  private View view2131427497;

  @UiThread
  public AppRatingView_ViewBinding(AppRatingView target) {
    // The view itself serves as the root searched for child views.
    this(target, target);
  }

  @UiThread
  public AppRatingView_ViewBinding(final AppRatingView target, View source) {
    this.target = target;

    View view;
    target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirstLayout'", ViewGroup.class);
    target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecondLayout'", ViewGroup.class);
    target.mTextViewSecondQuestion = Utils.findRequiredViewAsType(source, R.id.rating_second_question, "field 'mTextViewSecondQuestion'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.rating_first_choice_yes, "method 'onFirstChoiceYes'");
    view2131427491 = view;
    // The debouncing listener forwards the click to the handler and ignores the clicked view
    // argument. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstChoiceYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_first_choice_no, "method 'onFirstChoiceNo'");
    view2131427492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstChoiceNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_second_choice_yes, "method 'onSecondChoiceYes'");
    view2131427496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondChoiceYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_second_choice_no, "method 'onSecondChoiceNo'");
    view2131427497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondChoiceNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRatingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstLayout = null;
    target.mSecondLayout = null;
    target.mTextViewSecondQuestion = null;

    // Removing each listener means the buttons no longer call into, or hold, the unbound view.
    view2131427491.setOnClickListener(null);
    view2131427491 = null;
    view2131427492.setOnClickListener(null);
    view2131427492 = null;
    view2131427496.setOnClickListener(null);
    view2131427496 = null;
    view2131427497.setOnClickListener(null);
    view2131427497 = null;
  }
}
