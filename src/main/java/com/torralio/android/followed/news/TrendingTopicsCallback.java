/*
 * Receives the trending-topics list, or an error signal that carries no details.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

import java.util.List;

public interface TrendingTopicsCallback {
    void onError();

    void onTrendingTopics(List<FollowedNews> followedNewsList);
}
