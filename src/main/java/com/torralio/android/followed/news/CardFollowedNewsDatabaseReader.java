/*
 * Selects the same recent or never-updated followed-news rows as the card-details reader, but
 * builds FollowedNewsCardRequest objects instead. Each request pairs the stored url, used as its
 * path, with a FollowedNews holding the row's id, its title as tag, and its parsed last-update
 * date. getCursor selects rows by age, getNullObject supplies an empty list, and getObject maps
 * the cursor row by row.
 */
package com.torralio.android.followed.news;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torralio.android.database.AbstractDatabaseReader;
import com.torralio.android.database.DatabaseManager;
import com.torralio.android.followed.news.model.FollowedNews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CardFollowedNewsDatabaseReader extends AbstractDatabaseReader<List<FollowedNewsCardRequest>, Long> {

    private static final String TAG = CardFollowedNewsDatabaseReader.class.getSimpleName();
    /**
     * No locale is given, so the default locale applies, as in the writer that stores last_update
     * in this same pattern.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    public CardFollowedNewsDatabaseReader( FollowedNewsDatabaseManager databaseManager ) {
        super( databaseManager );
    }


    @Override
    protected Cursor getCursor( DatabaseManager.SQLiteDatabaseWrapper databaseWrapper, Long maxInterval ) {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns. The age
        // test works in seconds: with maxInterval 3600, a row updated 100 seconds ago passes.
        String query =
                "SELECT url, id, title, last_update" +
                        " FROM table_followed_news" +
                        " WHERE (last_update IS NULL " +
                        "OR strftime('%s','now') - strftime('%s',last_update) < " + maxInterval + ")";

        return databaseWrapper.getDatabase().rawQuery( query, new String[]{} );
    }


    @Override
    protected List<FollowedNewsCardRequest> getNullObject() {
        return new ArrayList<>();
    }


    @Override
    protected List<FollowedNewsCardRequest> getObject(@NonNull Cursor cursor) {
        List<FollowedNewsCardRequest> followedNews = new ArrayList<>();
        cursor.moveToFirst();
        do {
            FollowedNewsCardRequest followedNewsCard =
                    new FollowedNewsCardRequest( cursor.getString( 0 ) );

            FollowedNews followedNews1 = new FollowedNews();
            // The id column is TEXT, so it is converted here. An id that is not a decimal integer
            // throws NumberFormatException out of getObject.
            followedNews1.setId( Integer.valueOf( cursor.getString( 1 ) ) );
            // The title column becomes the tag of the FollowedNews.
            followedNews1.setTag( cursor.getString( 2 ) );
            String dbDate = cursor.getString( 3 );
            // A NULL or unparseable date leaves the last-item date unset. A parse error is only
            // logged, and the row is still added.
            if ( dbDate != null ) {
                try {
                    followedNews1.setDateLastItem( mSimpleDateFormat.parse( dbDate ) );
                } catch ( ParseException e ) {
                    Log.e( TAG, "can not parse date " + dbDate, e );
                }
            }
            followedNewsCard.setFollowedNews( followedNews1 );
            followedNews.add( followedNewsCard );
        } while ( cursor.moveToNext() );

        return followedNews;
    }
}
