/*
 * Immutable pair of the news item that a follow or unfollow request is about and an Integer from
 * value, which may be null.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

public class StateUpdateRequest {

    private final FollowedNews mFollowedNews;

    private final Integer mFrom;

    public StateUpdateRequest(final FollowedNews followedNews, final Integer from) {
        mFollowedNews = followedNews;
        mFrom = from;
    }

    public FollowedNews getFollowedNews() {
        return mFollowedNews;
    }

    public Integer getFrom() {
        return mFrom;
    }
}
