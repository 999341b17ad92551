/*
 * Inserts or replaces followed-news rows keyed by id, storing url, last_update and title for each
 * FollowedNewsEntry. Both write overloads funnel into the list version, which runs everything in
 * one transaction. Calling cleanBefore first makes that transaction begin by deleting every
 * existing row, so the table ends up holding only the written entries. Dates are stored as text in
 * the pattern the readers parse.
 */
package com.torralio.android.followed.news;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torralio.android.database.DatabaseManager;
import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FollowedNewsCardRecordDatabaseWriter implements DatabaseWriter<FollowedNewsEntry> {

    /**
     * INSERT OR REPLACE on the id primary key means an existing id has its url, date and title
     * overwritten instead of failing. If two entries in one list share an id, the later one is
     * kept.
     */
    static final String QUERY_UPDATE_CARD =
            "INSERT OR REPLACE INTO table_followed_news (" +
            " id," +
            " url," +
            " last_update," +
            " title" +
            ")" +
            " VALUES " +
            "( ?, ?, ?, ?)";

    private DatabaseManager mDatabaseManager;
    /**
     * Once set by cleanBefore, this flag stays true for every later write on this instance;
     * nothing resets it.
     */
    private boolean mCleanBefore;

    private final SimpleDateFormat mDateFormat;


    public FollowedNewsCardRecordDatabaseWriter( FollowedNewsDatabaseManager databaseManager ) {
        mDatabaseManager = databaseManager;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    }


    /**
     * Returns this so it can be chained, e.g. new
     * FollowedNewsCardRecordDatabaseWriter(manager).cleanBefore().write(list).
     */
    public FollowedNewsCardRecordDatabaseWriter cleanBefore() {
        this.mCleanBefore = true;
        return this;
    }


    @Override
    public void write( FollowedNewsEntry object ) {
        List<FollowedNewsEntry> list = new ArrayList<>();
        list.add( object );
        write( list );
    }


    @Override
    public void write( List<FollowedNewsEntry> object ) {
        DatabaseManager.SQLiteDatabaseWrapper databaseWrapper = mDatabaseManager.openDatabase();
        SQLiteDatabase database = databaseWrapper.getDatabase();
        database.beginTransactionNonExclusive();
        SQLiteStatement sqLiteStatement = null;

        try {
            // The delete shares the transaction with the inserts, so if any insert fails, the
            // rollback restores the old rows too.
            if ( mCleanBefore )
            {
                database.execSQL( "DELETE FROM table_followed_news" );
            }

            sqLiteStatement = database.compileStatement( QUERY_UPDATE_CARD );

            for ( FollowedNewsEntry followedEntry : object ) {
                sqLiteStatement.bindString( 1, followedEntry.getId() );

                String url = followedEntry.getUrl();

                // A null url or date is bound as SQL NULL, which the nullable columns accept. A
                // NULL last_update makes both readers select the row whatever the interval.
                if ( url == null ) {
                    sqLiteStatement.bindNull( 2 );
                } else {
                    sqLiteStatement.bindString( 2, url );
                }

                Date date = followedEntry.getLastUpdate();
                if ( date == null ) {
                    sqLiteStatement.bindNull( 3 );
                } else {
                    // Formatted with the default locale and time zone, and with no zone marker, so
                    // the string holds device-local time.
                    sqLiteStatement.bindString( 3, mDateFormat.format(date ) );
                }

                // Unlike url and date, title goes straight to bindString, which rejects null. An
                // entry with a null title therefore throws, and the whole batch rolls back.
                sqLiteStatement.bindString( 4, followedEntry.getTitle() );
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
            }

            database.setTransactionSuccessful();
        } finally {
            if ( sqLiteStatement != null ) {
                sqLiteStatement.close();
            }
            // endTransaction commits only if setTransactionSuccessful was reached; closeDatabase
            // then releases the open taken at the start.
            database.endTransaction();
            mDatabaseManager.closeDatabase();
        }
    }
}
