/*
 * Applies a list of followed-news entries to the store: in WRITE state they go to a writer, in
 * ERASE state to an eraser. The observer, if set, is notified afterwards. State and observer are
 * set through chaining methods that must be called before run.
 */
package com.torralio.android.followed.news;

import android.util.Log;

import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.List;

public class UpdateRunnable implements Runnable {

    enum State {
        WRITE, ERASE
    }

    private static final String TAG = UpdateRunnable.class.getSimpleName();

    private FollowedNewsObserver mFollowedNewsObserver;

    private final FollowedNewsDatabaseManager mDatabaseManager;

    private final List<FollowedNewsEntry> mRecordList;

    private State mState;

    public UpdateRunnable(final FollowedNewsDatabaseManager databaseManager,
            final List<FollowedNewsEntry> recordList) {

        mRecordList = recordList;
        mDatabaseManager = databaseManager;
    }

    /**
     * Any state other than ERASE, including null when withState was never called, selects the
     * writer. Example: withState(State.ERASE) erases the entries, while a runnable without
     * withState writes them.
     */
    DatabaseWriter<FollowedNewsEntry> getWriter(final FollowedNewsDatabaseManager databaseManager, final State state) {
        final DatabaseWriter<FollowedNewsEntry> writer;

        if (State.ERASE.equals(state)) {
            writer = new FollowedNewsCardRecordDatabaseEraser(databaseManager);
        }
        else {
            writer = new FollowedNewsCardRecordDatabaseWriter(databaseManager);
        }

        return writer;
    }

    @Override
    public void run() {

        Log.d(TAG, "Followed news [" + mState + "]: list of " + mRecordList.size() + " card(s)");

        getWriter(mDatabaseManager, mState).write(mRecordList);
        if (mFollowedNewsObserver != null) {
            mFollowedNewsObserver.onFollowedNewsChanged();
        }
    }

    public UpdateRunnable withObserver(final FollowedNewsObserver followedNewsObserver) {
        mFollowedNewsObserver = followedNewsObserver;

        return this;
    }

    public UpdateRunnable withState(final State state) {
        mState = state;

        return this;
    }
}
