/*
 * Writes a full list of followed-news entries through FollowedNewsCardRecordDatabaseWriter,
 * calling its cleanBefore step first, then notifies the observer if one is attached. withObserver
 * sets that observer and returns the same runnable for chaining, so it must be called before run
 * to have any effect.
 */
package com.torralio.android.followed.news;

import android.util.Log;

import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.List;

public class SyncRunnable implements Runnable {

    private static final String TAG = SyncRunnable.class.getSimpleName();

    private FollowedNewsObserver mFollowedNewsObserver;

    private final FollowedNewsDatabaseManager mDatabaseManager;

    private final List<FollowedNewsEntry> mRecordList;

    public SyncRunnable(final FollowedNewsDatabaseManager databaseManager,
                        final List<FollowedNewsEntry> recordList) {

        mRecordList = recordList;
        mDatabaseManager = databaseManager;
    }

    @Override
    public void run() {

        Log.d(TAG, "Followed news: record a list of " + mRecordList.size() + " card(s)");

        new FollowedNewsCardRecordDatabaseWriter(mDatabaseManager).cleanBefore().write(mRecordList);
        if (mFollowedNewsObserver != null) {
            mFollowedNewsObserver.onFollowedNewsChanged();
        }
    }

    public SyncRunnable withObserver(final FollowedNewsObserver followedNewsObserver) {
        mFollowedNewsObserver = followedNewsObserver;

        return this;
    }
}
