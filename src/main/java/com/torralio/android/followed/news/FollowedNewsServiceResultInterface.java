/*
 * Receives follow and unfollow outcomes: a status-code error for one item, or success with the
 * original request.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

public interface FollowedNewsServiceResultInterface {
    void onError(int statusCode, FollowedNews followedNews);

    void onSubscribeSuccess(StateUpdateRequest stateUpdateRequest);

    void onUnsubscribeSuccess(StateUpdateRequest stateUpdateRequest);
}
