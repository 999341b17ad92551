package com.torralio.android.readmarker.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.torralio.android.database.DatabaseManager;

/**
 * The database manager of the read items table (ReadItemsDatabaseHelper), a type of its own so that the classic
 * graph tells it from the other databases.
 */
public class ReadItemsDatabaseManager extends DatabaseManager {

    public ReadItemsDatabaseManager(SQLiteOpenHelper databaseHelper) {
        super(databaseHelper);
    }
}
