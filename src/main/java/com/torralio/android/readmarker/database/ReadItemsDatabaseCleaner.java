/*
 * Caps the read-items table size. clean counts every row with a full-table query, and when there
 * are more than 1000 it deletes the 300 rows with the oldest last-read time. With 1001 rows, 701
 * remain afterwards.
 */
package com.torralio.android.readmarker.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torralio.android.database.DatabaseCleaner;
import com.torralio.android.database.DatabaseManager;

public class ReadItemsDatabaseCleaner implements DatabaseCleaner {

    private static final int MAX_READ_ITEMS_IN_DATABASE = 1000;

    private static final int READ_ITEMS_TO_DELETE_LIMIT = 300;

    private final DatabaseManager mDatabaseManager;

    public ReadItemsDatabaseCleaner(DatabaseManager databaseManager) {
        mDatabaseManager = databaseManager;
    }

    @Override
    public void clean(){
        // If no database is returned, nothing is queried and closeDatabase is not called.
        SQLiteDatabase db = mDatabaseManager.openDatabase().getDatabase();
        if (db != null) {
            Cursor cursor = db.query(ReadItemsDatabaseConstants.READ_ITEM_NAME,
                    null, null, null, null, null, null);
            final int currentNumberOfReadItemsInDatabase = cursor.getCount();
            if (currentNumberOfReadItemsInDatabase > MAX_READ_ITEMS_IN_DATABASE) {
                // The subquery orders by last-read time ascending, so the oldest rows are deleted
                // first.
                db.execSQL("DELETE FROM " + ReadItemsDatabaseConstants.READ_ITEM_NAME
                        + " WHERE " + ReadItemsDatabaseConstants.READ_ITEM_COL_ID + " IN "
                        + "(SELECT " + ReadItemsDatabaseConstants.READ_ITEM_COL_ID + " FROM " + ReadItemsDatabaseConstants.READ_ITEM_NAME
                        + " ORDER BY " + ReadItemsDatabaseConstants.READ_ITEM_COL_LAST_READ_TIME + " ASC "
                        + " LIMIT " + READ_ITEMS_TO_DELETE_LIMIT + ")");
            }
            cursor.close();
            mDatabaseManager.closeDatabase();
        }

    }
}
