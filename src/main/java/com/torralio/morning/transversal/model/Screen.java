/*
 * Describes a screen by its type, an optional edition date and an optional article, and implements
 * Parcelable so Android can pass it between components. The parcel holds the type ordinal, the
 * date and the article in that order, and the private Parcel constructor reads them back in the
 * same order.
 */
package com.torralio.morning.transversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.article.model.Article;

public class Screen implements Parcelable {

    public static final Creator<Screen> CREATOR = new Creator<Screen>() {
        @Override
        public Screen createFromParcel(Parcel in) {
            return new Screen(in);
        }

        @Override
        public Screen[] newArray(int size) {
            return new Screen[size];
        }
    };

    private final Type mType;
    private final String mEditionDate;
    /**
     * Not final because only the three-argument constructor sets it; the other constructors leave
     * it null.
     */
    private Article mArticle;

    public Screen(Type type) {
        this(type, null);
    }

    public Screen(Type type, String editionDate) {
        mType = type;
        mEditionDate = editionDate;
    }

    public Screen(Type type, String editionDate, Article article) {
        mType = type;
        mEditionDate = editionDate;
        mArticle = article;
    }

    private Screen(Parcel in) {
        int tmpType = in.readInt();
        // -1 marks a null type; any other value indexes Type.values(), so reordering or inserting
        // enum constants changes which type a stored ordinal maps to.
        this.mType = tmpType == -1 ? null : Type.values()[tmpType];
        this.mEditionDate = in.readString();
        // Uses Article's class loader so the nested parcelable can be recreated; a null article
        // written by writeToParcel reads back as null.
        this.mArticle = in.readParcelable(Article.class.getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields must be written in the same order the Parcel constructor reads them, or every
        // following field is misread.
        parcel.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        parcel.writeString(this.mEditionDate);
        parcel.writeParcelable(this.mArticle, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Type getType() {
        return mType;
    }

    public String getEditionDate() {
        return mEditionDate;
    }

    public Article getArticle() {
        return mArticle;
    }

    public enum Type {
        EDITIONS_LIST,
        EDITION,
        ARTICLE,
        PREFERENCES
    }
}
