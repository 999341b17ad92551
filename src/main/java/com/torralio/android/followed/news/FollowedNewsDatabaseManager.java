package com.torralio.android.followed.news;

import android.database.sqlite.SQLiteOpenHelper;

import com.torralio.android.database.DatabaseManager;

/**
 * The database manager of the followed news table (FollowedNewsDatabaseHelper), a type of its own so that the
 * graph tells it from the other databases.
 */
public class FollowedNewsDatabaseManager extends DatabaseManager {

    public FollowedNewsDatabaseManager(SQLiteOpenHelper databaseHelper) {
        super(databaseHelper);
    }
}
