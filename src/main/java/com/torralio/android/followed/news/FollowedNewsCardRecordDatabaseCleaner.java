/*
 * Empties table_followed_news and then runs VACUUM to shrink the database file, opening the
 * database through the manager and closing it afterwards.
 */
package com.torralio.android.followed.news;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torralio.android.database.DatabaseCleaner;
import com.torralio.android.database.DatabaseManager;

public class FollowedNewsCardRecordDatabaseCleaner implements DatabaseCleaner {

    private static final String TAG = FollowedNewsCardRecordDatabaseCleaner.class.getSimpleName();

    private DatabaseManager mDatabaseManager;


    public FollowedNewsCardRecordDatabaseCleaner( FollowedNewsDatabaseManager databaseManager ) {
        mDatabaseManager = databaseManager;
    }


    @Override
    public void clean() {
        DatabaseManager.SQLiteDatabaseWrapper databaseWrapper = mDatabaseManager.openDatabase();
        SQLiteDatabase database = databaseWrapper.getDatabase();

        // If the wrapper yields no database, both statements are skipped, but the log line and
        // closeDatabase still run, so the open is always matched by a close.
        if ( null != database ) {
            database.execSQL( "DELETE FROM table_followed_news" );
            // SQLite refuses VACUUM inside a transaction, so none is begun here.
            database.execSQL( "VACUUM" );
        }

        Log.d( TAG, "Clear followed news Database" );

        mDatabaseManager.closeDatabase();
    }
}
