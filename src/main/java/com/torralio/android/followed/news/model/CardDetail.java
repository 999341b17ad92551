/*
 * Holds an id that cannot change, plus a title and a last-update date that can; the date is copied
 * on the way in and on the way out, so callers never share the stored Date instance.
 */
package com.torralio.android.followed.news.model;

import java.util.Date;

public class CardDetail {

    // Attributes ---------------------------------------------------------------------------------

    private final String mId;



    private Date mLastUpdate;


    private String mTitle;



    // Constructors -------------------------------------------------------------------------------



    public CardDetail(String id) {
        mId = id;
    }



    // Public methods -----------------------------------------------------------------------------



    public String getId() {
        return mId;
    }



    public Date getLastUpdate() {
        // Returns a fresh copy, or null while no date has been set, so changing the result leaves
        // this object untouched.
        return mLastUpdate == null ? null : new Date(mLastUpdate.getTime());
    }




    public String getTitle() {
        return mTitle;
    }



    public void setLastUpdate(Date lastUpdate) {
        // Stores a copy; the argument must be non-null because getTime() is called on it directly.
        mLastUpdate = new Date(lastUpdate.getTime());
    }



    public void setTitle(String title) {
        mTitle = title;
    }
}
