package com.torralio.android.readmarker.model;

import java.util.Date;

/**
 * One read marker: the item's id, when it was last read and how much of it was read (percent).
 * Two markers are equal when their ids are: ReadItemsManager replaces the marker of an item read
 * again instead of adding a second one.
 */
public class ReadItem {

    private String mId;

    private Date mLastReadDate;

    private int mPercentRead;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Date getLastReadDate() {
        return mLastReadDate;
    }

    public void setLastReadDate(Date lastReadDate) {
        mLastReadDate = lastReadDate;
    }

    public int getPercentRead() {
        return mPercentRead;
    }

    public void setPercentRead(int percentRead) {
        mPercentRead = percentRead;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadItem && (mId == null ? ((ReadItem) other).mId == null : mId.equals(((ReadItem) other).mId));
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}
