/*
 * Deletes followed-news rows by id, acting as the erase side of the DatabaseWriter interface:
 * writing an entry removes its row rather than storing it. Both write overloads end in the list
 * version. That version opens the database, runs one compiled DELETE per entry inside a single
 * transaction, and then closes the database.
 */
package com.torralio.android.followed.news;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torralio.android.database.DatabaseManager;
import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.Collections;
import java.util.List;

public class FollowedNewsCardRecordDatabaseEraser implements DatabaseWriter<FollowedNewsEntry> {

    /**
     * In SQLite, LIKE compares ASCII letters without regard to case and treats % and _ in the
     * bound id as wildcards, so such an id can match more than one row.
     */
    static final String QUERY_DELETE = "DELETE FROM table_followed_news WHERE id LIKE ? ";

    private DatabaseManager mDatabaseManager;


    public FollowedNewsCardRecordDatabaseEraser( FollowedNewsDatabaseManager databaseManager ) {
        mDatabaseManager = databaseManager;
    }


    @Override
    public void write( FollowedNewsEntry object ) {
        write( Collections.singletonList( object ) );
    }


    @Override
    public void write( List<FollowedNewsEntry> object ) {
        DatabaseManager.SQLiteDatabaseWrapper databaseWrapper = mDatabaseManager.openDatabase();
        SQLiteDatabase database = databaseWrapper.getDatabase();

        // One non-exclusive transaction covers the whole list. If any delete throws,
        // setTransactionSuccessful is never reached, and endTransaction rolls back every delete in
        // the batch.
        database.beginTransactionNonExclusive();

        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = database.compileStatement( QUERY_DELETE );

            for ( FollowedNewsEntry followedEntry : object ) {
                sqLiteStatement.bindString( 1, followedEntry.getId() );
                sqLiteStatement.execute();
                // Clearing the bindings lets the single compiled statement be reused for the next
                // id.
                sqLiteStatement.clearBindings();
            }

            database.setTransactionSuccessful();
        } finally {
            if ( sqLiteStatement != null ) {
                sqLiteStatement.close();
            }
            // The nested finally makes closeDatabase run even when endTransaction throws.
            try {
                database.endTransaction();
            } finally {
                mDatabaseManager.closeDatabase();
            }
        }
    }
}
