package com.torralio.morning.transversal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * The classic screens' title bar: an icon (back or close) and a title, the children its layouts
 * give it (toolbar_icon, toolbar_title), bound by ToolbarTitleView_ViewBinding once inflated.
 */
public class ToolbarTitleView extends LinearLayout {

    ImageView mImageViewIcon;

    TextView mTextViewTitle;

    public ToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new ToolbarTitleView_ViewBinding(this);
    }

    public void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    public void setImageIcon(@DrawableRes int icon) {
        mImageViewIcon.setImageResource(icon);
    }

    public void setImageContentDescription(String description) {
        mImageViewIcon.setContentDescription(description);
    }
}
