/*
 * Carries one followed-news item (numeric id, tag, date of last item) as Jackson reads it from the
 * followed-news REST responses, and as it moves between Android components through a Parcel.
 * Unknown JSON fields are skipped rather than failing the parse. Identity is the id alone: equals
 * and hashCode ignore the tag and the date. The date is copied on every get and set, and a missing
 * date travels through the Parcel as 0.
 */
package com.torralio.android.followed.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Model class for data coming from the followed news rest api
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowedNews implements Parcelable {

    @JsonProperty("id")
    private int mId;

    @JsonProperty("tag")
    private String mTag;

    @JsonProperty("date_last_item")
    private Date mDateLastItem;

    public FollowedNews() {
    }

    public FollowedNews(int id, String tag) {
        this.mId = id;
        this.mTag = tag;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (int, string, long); changing one
     * side without the other breaks unparcelling.
     */
    private FollowedNews(Parcel in) {
        mId = in.readInt();
        mTag = in.readString();
        long date = in.readLong();
        // writeToParcel stores a null date as 0, so 0 is read back as null; a date set to exactly
        // the epoch also comes back as null.
        mDateLastItem = date == 0 ? null : new Date(date);
    }

    public static final Creator<FollowedNews> CREATOR = new Creator<FollowedNews>() {
        @Override
        public FollowedNews createFromParcel(Parcel in) {
            return new FollowedNews(in);
        }

        @Override
        public FollowedNews[] newArray(int size) {
            return new FollowedNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Suivi_Actu" +
                "{id=" + mId +
                ", tag=" + mTag +
                ", date=" + (mDateLastItem == null ? null : mDateLastItem.toString()) +
                '}';
    }

    public Date getDateLastItem() {
        return mDateLastItem != null ? new Date(mDateLastItem.getTime()) : null;
    }

    public int getId() {
        return mId;
    }

    public String getTag() {
        return mTag;
    }

    public void setDateLastItem(Date dateLastItem) {
        mDateLastItem = dateLastItem != null ? new Date(dateLastItem.getTime()) : null;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FollowedNews that = (FollowedNews) o;

        // Only the id decides equality, so two items with the same id but different tags or dates
        // are equal; hashCode matches this by returning the id itself.
        return mId == that.mId;

    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mId);
        out.writeString(mTag);
        // A null date is written as 0, which is the value the Parcel constructor turns back into
        // null.
        out.writeLong(mDateLastItem == null ? 0 : mDateLastItem.getTime());
    }
}
