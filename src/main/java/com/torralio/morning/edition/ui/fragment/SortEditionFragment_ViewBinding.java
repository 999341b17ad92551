/*
 * Connects a SortEditionFragment to the views of its inflated layout and to its click handlers,
 * and later severs those links. The constructor finds each required view in source by id, casts it
 * to the field's type and stores it on the fragment. Views that have a handler also get a
 * debouncing click listener that calls the matching fragment method. References to those clickable
 * views are kept here so unbind can remove the listeners after clearing the fragment's fields.
 * unbind may run only once.
 */
package com.torralio.morning.edition.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.LoaderView;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class SortEditionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private SortEditionFragment target;

  /**
   * Clickable views are held here because five of them (toolbar icon, both kiosk buttons, update
   * and retry) have no field on the fragment, and unbind needs every one of them to detach its
   * listener.
   */
  private View viewLayoutKeepCount;

  private View viewKeepButton;

  private View viewSkipButton;

  private View viewButtonUndo;

  private View viewToolbarIcon;

  private View viewButtonOpenKiosque;

  private View viewButtonErrorOpenKiosque;

  private View viewButtonUpdate;

  private View viewButtonRetry;

  /**
   * Each findRequired call throws IllegalStateException if source lacks that id, and the cast
   * variants also throw when the view is of another class. The quoted text names the field or
   * method in that message. A layout missing any of these ids therefore fails here, before the
   * fragment can run with only part of its views.
   */
  public SortEditionFragment_ViewBinding(final SortEditionFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewKeepCount = Utils.findRequiredViewAsType(source, R.id.textview_keep_count, "field 'mTextViewKeepCount'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mViewFlipper'", ViewFlipper.class);
    target.mSwipeFlingAdapterView = Utils.findRequiredViewAsType(source, R.id.swipe_fling, "field 'mSwipeFlingAdapterView'", SwipeFlingAdapterView.class);
    target.mCardOverlay = Utils.findRequiredView(source, R.id.card_overlay, "field 'mCardOverlay'");
    target.mImageOverlay = Utils.findRequiredViewAsType(source, R.id.imageview_overlay, "field 'mImageOverlay'", ImageView.class);
    // Looked up once as a plain View and then cast for the field, so the same object carries both
    // the field value and the click listener.
    view = Utils.findRequiredView(source, R.id.layout_keep_count, "field 'mLayoutKeepCount' and method 'onFolderKeepCountClick'");
    target.mLayoutKeepCount = Utils.castView(view, R.id.layout_keep_count, "field 'mLayoutKeepCount'", ViewGroup.class);
    viewLayoutKeepCount = view;
    // The anonymous listener captures target. The library's debouncing listener ignores a click
    // that arrives before the re-enable it posts after the previous click has run, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFolderKeepCountClick();
      }
    });
    target.mLayoutControls = Utils.findRequiredViewAsType(source, R.id.button_bar_layout, "field 'mLayoutControls'", LinearLayout.class);
    target.mReadMySelectionButton = Utils.findRequiredViewAsType(source, R.id.button_read_my_selection, "field 'mReadMySelectionButton'", TypefaceTextView.class);
    target.mReadMySelectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_read_my_selection, "field 'mReadMySelectionLayout'", LinearLayout.class);
    target.mEnjoyOneFreeMonthButton = Utils.findRequiredViewAsType(source, R.id.button_enjoy_one_month_free, "field 'mEnjoyOneFreeMonthButton'", TypefaceTextView.class);
    target.mSubscriptionIncentiveTopTextview = Utils.findRequiredViewAsType(source, R.id.textview_subscription_incentive_top, "field 'mSubscriptionIncentiveTopTextview'", TypefaceTextView.class);
    target.mSubscriptionIncentiveMiddleTextview = Utils.findRequiredViewAsType(source, R.id.textview_subscription_incentive_middle, "field 'mSubscriptionIncentiveMiddleTextview'", TypefaceTextView.class);
    // Keep, skip and undo follow the same pattern: a typed field plus a listener that forwards to
    // exactly one fragment method.
    view = Utils.findRequiredView(source, R.id.keep_button, "field 'mKeepButton' and method 'keepArticle'");
    target.mKeepButton = Utils.castView(view, R.id.keep_button, "field 'mKeepButton'", TextView.class);
    viewKeepButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepArticle();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'skipArticle'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    viewSkipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipArticle();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_undo, "field 'mButtonUndo' and method 'onUndoClick'");
    target.mButtonUndo = Utils.castView(view, R.id.button_undo, "field 'mButtonUndo'", TextView.class);
    viewButtonUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClick();
      }
    });
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mTextViewDone = Utils.findRequiredViewAsType(source, R.id.textview_done, "field 'mTextViewDone'", TypefaceTextView.class);
    target.mAnimationLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'mAnimationLayout'", ViewGroup.class);
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'mLoaderView'", LoaderView.class);
    target.errorLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_error_label, "field 'errorLabelTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressBar.class);
    // The toolbar icon, button_open_kiosque and button_error_open_kiosque all route to
    // onKioskClick, so changing that method changes all three entry points.
    view = Utils.findRequiredView(source, R.id.toolbar_icon, "method 'onKioskClick'");
    viewToolbarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKioskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_open_kiosque, "method 'onKioskClick'");
    viewButtonOpenKiosque = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKioskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_error_open_kiosque, "method 'onKioskClick'");
    viewButtonErrorOpenKiosque = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKioskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_update, "method 'onUpdateVersionClick'");
    viewButtonUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry_to_retrieve_edition, "method 'onRetryButton'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButton();
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches and drops every stored listener view. A
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SortEditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so if a later step throws, a repeat call still hits the
    // guard instead of running the clean-up twice.
    this.target = null;

    target.mToolbar = null;
    target.mTextViewKeepCount = null;
    target.mViewFlipper = null;
    target.mSwipeFlingAdapterView = null;
    target.mCardOverlay = null;
    target.mImageOverlay = null;
    target.mLayoutKeepCount = null;
    target.mLayoutControls = null;
    target.mReadMySelectionButton = null;
    target.mReadMySelectionLayout = null;
    target.mEnjoyOneFreeMonthButton = null;
    target.mSubscriptionIncentiveTopTextview = null;
    target.mSubscriptionIncentiveMiddleTextview = null;
    target.mKeepButton = null;
    target.mSkipButton = null;
    target.mButtonUndo = null;
    target.mToolBarTitle = null;
    target.mTextViewDone = null;
    target.mAnimationLayout = null;
    target.mLoaderView = null;
    target.errorLabelTextView = null;
    target.mProgressBar = null;

    // Each listener captured the fragment, so leaving them attached would let these views keep the
    // fragment reachable after unbinding. Nulling the view references also stops this binding from
    // holding the views.
    viewLayoutKeepCount.setOnClickListener(null);
    viewLayoutKeepCount = null;
    viewKeepButton.setOnClickListener(null);
    viewKeepButton = null;
    viewSkipButton.setOnClickListener(null);
    viewSkipButton = null;
    viewButtonUndo.setOnClickListener(null);
    viewButtonUndo = null;
    viewToolbarIcon.setOnClickListener(null);
    viewToolbarIcon = null;
    viewButtonOpenKiosque.setOnClickListener(null);
    viewButtonOpenKiosque = null;
    viewButtonErrorOpenKiosque.setOnClickListener(null);
    viewButtonErrorOpenKiosque = null;
    viewButtonUpdate.setOnClickListener(null);
    viewButtonUpdate = null;
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
