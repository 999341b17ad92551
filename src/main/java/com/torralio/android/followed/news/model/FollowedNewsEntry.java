/*
 * Pairs a fixed id and url with a title and a last-update date that can change. The date is copied
 * on read and on write, so the stored instance is never shared with callers.
 */
package com.torralio.android.followed.news.model;

import android.support.annotation.NonNull;

import java.util.Date;

public class FollowedNewsEntry {

    // Attributes ---------------------------------------------------------------------------------

    private final String mId;


    private final String mUrl;


    private Date mLastUpdate;


    private String mTitle;


    // Constructors -------------------------------------------------------------------------------

    public FollowedNewsEntry(@NonNull String id, String url) {
        this.mId = id;
        this.mUrl = url;
    }


    // Public methods -----------------------------------------------------------------------------

    public String getId() {
        return mId;
    }


    public Date getLastUpdate() {
        // Returns a copy, or null if no date was ever set.
        return mLastUpdate == null ? null : new Date(mLastUpdate.getTime());
    }


    public String getTitle() {
        return mTitle;
    }


    public String getUrl() {
        return mUrl;
    }


    public void setLastUpdate(Date lastUpdate) {
        // Needs a non-null date, since getTime() is called on it directly; a copy is stored.
        mLastUpdate = new Date(lastUpdate.getTime());
    }


    public void setTitle(String title) {
        mTitle = title;
    }
}
