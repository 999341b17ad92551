/*
 * Looks up the six child views of an edition row by resource id and stores them in the matching
 * EditionsViewHolder fields, then clears them again on unbind. The constructor fills every field
 * in one pass. unbind nulls the held target first, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.torralio.morning.edition.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class EditionsListAdapter$EditionsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder from construction until unbind; null afterwards means the bindings are
   * cleared.
   */
  private EditionsListAdapter.EditionsViewHolder target;

  public EditionsListAdapter$EditionsViewHolder_ViewBinding(
      EditionsListAdapter.EditionsViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field description when the id is absent from the row
    // layout, so each id here must exist in list_item_edition.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewRemainingReadArticlesCount = Utils.findRequiredViewAsType(source, R.id.textview_remaining_read_articles_count, "field 'mTextViewRemainingReadArticlesCount'", TextView.class);
    target.mViewDownload = Utils.findRequiredView(source, R.id.imageview_download, "field 'mViewDownload'");
    target.mViewSelectionRead = Utils.findRequiredView(source, R.id.imageview_selection_read, "field 'mViewSelectionRead'");
    target.mViewNoSelection = Utils.findRequiredView(source, R.id.imageview_no_selection, "field 'mViewNoSelection'");
    // The progress view uses the platform id android.R.id.progress, not the app's R class.
    target.mProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
  }

  @Override
  public void unbind() {
    EditionsListAdapter.EditionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewRemainingReadArticlesCount = null;
    target.mViewDownload = null;
    target.mViewSelectionRead = null;
    target.mViewNoSelection = null;
    target.mProgress = null;
  }
}
