package com.torralio.morning.transversal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;

/**
 * The classic screens' toolbar: an icon (the kiosk, or the back arrow) before the screen's title.
 * Its two children come from the layout that holds it (toolbar_icon, toolbar_title).
 */
public class ToolbarTitleView extends LinearLayout {

    ImageView mImageViewIcon;

    TextView mTextViewTitle;

    public ToolbarTitleView(Context context) {
        super(context);
    }

    public ToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setTitle(CharSequence title) {
        mTextViewTitle.setText(title);
    }

    public void setImageIcon(@DrawableRes int icon) {
        mImageViewIcon.setImageResource(icon);
    }

    public void setImageContentDescription(CharSequence contentDescription) {
        mImageViewIcon.setContentDescription(contentDescription);
    }
}
