/*
 * Holds a path, fixed at construction, together with a FollowedNews attached later through
 * setFollowedNews. CardFollowedNewsDatabaseReader fills it with the stored url and the row's id,
 * tag and date.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

public class FollowedNewsCardRequest {

    private final String mPath;
    private FollowedNews mFollowedNews;


    public FollowedNewsCardRequest( String path ) {
        this.mPath = path;
    }


    public FollowedNews getFollowedNews() {
        return mFollowedNews;
    }


    public String getPath() {
        return mPath;
    }


    public void setFollowedNews(FollowedNews followedNews) {
        mFollowedNews = followedNews;
    }
}
