/*
 * Holds the in-memory followed-news state: a followed list, a pending list that post and delete
 * add to before their response arrives, and a flag set once the followed list has been loaded.
 * Lookups use the lists' equals-based contains and remove, and get and getTag scan only the
 * followed list. A pending item reports PENDING even when it is also followed.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class MemoryState {

    protected final List<FollowedNews> mFollowedNewsList = new ArrayList<>();

    protected final List<FollowedNews> mFollowedNewsPendingList = new ArrayList<>();

    /**
     * Set only by sync and never reset, not even by clear.
     */
    private boolean mSync = false;

    @Inject MemoryState() {}

    public boolean add(final FollowedNews followedNews) {
        return mFollowedNewsList.add(followedNews);
    }

    public boolean addAll(final List<FollowedNews> object) {
        return mFollowedNewsList.addAll(object);
    }

    public boolean addPending(final FollowedNews followedNews) {
        return mFollowedNewsPendingList.add(followedNews);
    }

    /**
     * The synced flag stays set, so fetchList keeps skipping the cache read after a clear.
     */
    public void clear() {
        mFollowedNewsList.clear();
        mFollowedNewsPendingList.clear();
    }

    public boolean contains(final FollowedNews followedNews) {
        return mFollowedNewsList.contains(followedNews);
    }

    /**
     * Returns the first followed item with this id, or null when none matches.
     */
    public FollowedNews get(final int id) {
        FollowedNews followedNews = null;
        for (FollowedNews object : mFollowedNewsList) {
            if (object.getId() == id) {
                followedNews = object;
                break;
            }
        }

        return followedNews;
    }

    /**
     * Example: an item in both lists gives PENDING, one only in the followed list gives FOLLOWED,
     * and any other item gives TO_FOLLOW.
     */
    public FollowedNewsState getState(final FollowedNews followedNews) {
        FollowedNewsState state = FollowedNewsState.TO_FOLLOW;

        if (mFollowedNewsPendingList.contains(followedNews)) {
            state = FollowedNewsState.PENDING;
        }
        else if (mFollowedNewsList.contains(followedNews)) {
            state = FollowedNewsState.FOLLOWED;
        }

        return state;
    }

    public String getTag(final int id) {
        String tag = null;
        for (FollowedNews object : mFollowedNewsList) {
            if (object.getId() == id) {
                tag = object.getTag();
                break;
            }
        }

        return tag;
    }

    public boolean isPending(final FollowedNews followedNews) {
        return mFollowedNewsPendingList.contains(followedNews);
    }

    public boolean isSync() {
        return mSync;
    }

    public boolean remove(final FollowedNews followedNews) {
        return mFollowedNewsList.remove(followedNews);
    }

    public boolean removePending(final FollowedNews followedNews) {

        return mFollowedNewsPendingList.remove(followedNews);
    }

    /**
     * Replaces the followed list with the given list's items and drops null entries; the pending
     * list is untouched, and the list passed in must not be null.
     */
    public void sync(final List<FollowedNews> list) {
        mSync = true;

        mFollowedNewsList.clear();
        mFollowedNewsList.addAll(list);
        mFollowedNewsList.removeAll(Collections.singleton(null));
    }

    /**
     * Example: followed ids 3 and 5, with 3 pending, plus pending-only id 7, give [{id:3, loading:
     * true},{id:5, loading: false},{id:7, loading: true},]; each entry is followed by a comma.
     */
    public String toJson() {
        StringBuilder builder = new StringBuilder().append('[');

        for (FollowedNews followedNews : mFollowedNewsList) {
            builder.append("{")
                   .append("id:")
                   .append(followedNews.getId())
                   .append(", loading: ")
                   .append(mFollowedNewsPendingList.contains(followedNews) ? "true" : "false")
                   .append("},");
        }

        for (FollowedNews followedNews : mFollowedNewsPendingList) {
            if (!mFollowedNewsList.contains(followedNews)) {
                builder.append("{")
                       .append("id:")
                       .append(followedNews.getId())
                       .append(
                               ", loading: "
                       ).append("true")
                       .append("},");
            }
        }

        return builder.append(']').toString();
    }
}
