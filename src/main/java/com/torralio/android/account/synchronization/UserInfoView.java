/*
 * Horizontal-or-vertical LinearLayout row that shows one piece of user information as a caption
 * and a value. setUserInfo looks up both TextViews by id on each call, so the layout inflated into
 * this view must contain textview_caption and textview_value.
 */
package com.torralio.android.account.synchronization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torralio.android.account.R;

public class UserInfoView extends LinearLayout {

    /**
     * Chains to the two-argument constructor with null attributes, which in turn passes a default
     * style of 0.
     */
    public UserInfoView(Context context) {
        this(context, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        TextView caption = (TextView) findViewById(R.id.textview_caption);
        TextView value = (TextView)findViewById(R.id.textview_value);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows one row of the user's information: its caption and its value.
     */
    public void setUserInfo(int labelResId, String value) {
        ((TextView) findViewById(R.id.textview_caption)).setText(labelResId);
        ((TextView) findViewById(R.id.textview_value)).setText(value);
    }
}
