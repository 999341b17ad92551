/*
 * Reads the followed-news rows that were never updated or were updated within a given number of
 * seconds, and turns each row into a CardDetail with id, title and parsed last-update time. As an
 * AbstractDatabaseReader with a Long argument, it overrides three hooks: getCursor runs the SQL,
 * getNullObject supplies an empty list, and getObject maps the cursor rows. The date pattern here
 * is the same one FollowedNewsCardRecordDatabaseWriter uses to store last_update.
 */
package com.torralio.android.followed.news;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torralio.android.database.AbstractDatabaseReader;
import com.torralio.android.database.DatabaseManager;
import com.torralio.android.followed.news.model.CardDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CardDetailsFollowedNewsDatabaseReader extends AbstractDatabaseReader<List<CardDetail>, Long>
{

    private static final String TAG = CardDetailsFollowedNewsDatabaseReader.class.getSimpleName();

    /**
     * This pattern must stay identical to the writer's format, or stored dates will fail to parse.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    /**
     * Injected with the followed-news database manager, so reads go to the same database that the
     * writers and the cleaner use.
     */
    @Inject
    public CardDetailsFollowedNewsDatabaseReader( FollowedNewsDatabaseManager databaseManager )
    {
        super( databaseManager );
    }


    @Override
    protected Cursor getCursor( DatabaseManager.SQLiteDatabaseWrapper databaseWrapper, Long maxInterval )
    {
        // maxInterval is in seconds, because strftime('%s') yields Unix seconds. With maxInterval
        // 86400, a row updated 3600 seconds ago passes (3600 < 86400), and one updated 172800
        // seconds ago is dropped. Rows with a NULL last_update always pass. In a descending order,
        // SQLite sorts NULLs last.
        String query =
                "SELECT id, title, last_update" +
                        " FROM table_followed_news" +
                        " WHERE (last_update IS NULL " +
                        " OR strftime('%s','now') - strftime('%s',last_update) < " + maxInterval + ")" +
                        " ORDER BY last_update DESC";

        return databaseWrapper.getDatabase().rawQuery( query, new String[]{} );
    }


    @Override
    protected List<CardDetail> getNullObject()
    {
        return new ArrayList<>();
    }


    @Override
    protected List<CardDetail> getObject( @NonNull Cursor cursor )
    {
        List<CardDetail> followedNews = new ArrayList<>();
        cursor.moveToFirst();
        do
        {
            // Columns are read by position, so the SELECT order id, title, last_update must be
            // kept.
            CardDetail followedNewsCard = new CardDetail( cursor.getString( 0 ) );
            followedNewsCard.setTitle( cursor.getString( 1 ) );

            String dbDate = cursor.getString( 2 );

            // A NULL last_update leaves the card's date unset. A string that does not match the
            // pattern is logged, and the card is still added without a date.
            if ( dbDate != null )
            {
                try
                {
                    followedNewsCard.setLastUpdate( mDateFormat.parse( dbDate ) );
                }
                catch ( ParseException e )
                {
                    Log.e( TAG, "can not read date form database [" + dbDate + "]", e );
                }
            }
            followedNews.add( followedNewsCard );
        }
        while ( cursor.moveToNext() );

        return followedNews;
    }
}
