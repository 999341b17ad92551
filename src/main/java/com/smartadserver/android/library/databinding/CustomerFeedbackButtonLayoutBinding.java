/*
 * View binding for a layout whose root is a RelativeLayout. Instances come only from the private
 * constructor, which keeps the root view that `getRoot` returns.
 */
package com.smartadserver.android.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomerFeedbackButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private CustomerFeedbackButtonLayoutBinding(@NonNull RelativeLayout rootView,
                                              @NonNull RelativeLayout customerFeedbackButton,
                                              @NonNull ImageView customerFeedbackButtonImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout as the plain View type that the ViewBinding interface requires.
    return rootView;
  }

}
