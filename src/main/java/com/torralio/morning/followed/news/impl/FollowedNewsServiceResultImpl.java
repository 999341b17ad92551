/*
 * Handles results of follow and unfollow requests for the followed-news service: both success
 * callbacks do nothing, while an error shows a short toast through the stored context. The
 * response code and the missed item passed to onError are not used, so every failure shows the
 * same message.
 */
package com.torralio.morning.followed.news.impl;

import android.content.Context;
import android.widget.Toast;

import com.torralio.android.followed.news.FollowedNewsServiceResultInterface;
import com.torralio.android.followed.news.StateUpdateRequest;
import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.morning.R;

public class FollowedNewsServiceResultImpl implements FollowedNewsServiceResultInterface {

    /**
     * Kept only to build the error toast.
     */
    private final Context mContext;

    /**
     * Default constructor.
     *
     * @param context the current context
     */
    public FollowedNewsServiceResultImpl(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribeSuccess(StateUpdateRequest stateUpdateRequest) {
        // Do nothing
    }

    @Override
    public void onUnsubscribeSuccess(StateUpdateRequest stateUpdateRequest) {
        // Do nothing
    }

    @Override
    public void onError(int responseCode, FollowedNews missedFollowNews) {
        Toast.makeText(mContext, R.string.error_following_news, Toast.LENGTH_SHORT).show();
    }
}
