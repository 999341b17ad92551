/*
 * Binds the footer view's timer and counter text views by id, and clears those references again on
 * unbind.
 */
package com.torralio.morning.edition.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class ArticleCardFooterView_ViewBinding implements Unbinder {
  private ArticleCardFooterView target;

  public ArticleCardFooterView_ViewBinding(ArticleCardFooterView target) {
    // Uses the footer view itself as the root in which the child views are looked up.
    this(target, target);
  }

  public ArticleCardFooterView_ViewBinding(ArticleCardFooterView target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type throws, and the message
    // names the field.
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.textview_card_footer_timer, "field 'timerTextView'", TextView.class);
    target.counterTextView = Utils.findRequiredViewAsType(source, R.id.textview_card_footer_counter, "field 'counterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleCardFooterView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTextView = null;
    target.counterTextView = null;
  }
}
