/*
 * Supplies server paths; a null subject makes the service skip requests.
 */
package com.torralio.android.followed.news;

public interface UrlProviderInterface {
    String getCardPath(String path);

    String getFollowOrUnfollowSubject();

    String getTrendingTopics();
}
