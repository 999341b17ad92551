/*
 * Saves one ReadItem as a single row, inside a non-exclusive transaction, through a compiled
 * insert-or-replace statement. Because the id is the primary key, marking an item again overwrites
 * its row instead of adding a second one.
 */
package com.torralio.android.readmarker.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torralio.android.database.DatabaseManager;
import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.readmarker.model.ReadItem;

import java.util.List;

public class ReadItemsDatabaseWriter implements DatabaseWriter<ReadItem> {

    private final DatabaseManager mDatabaseManager;

    static final String QUERY_INSERT_READ_ITEM = "INSERT OR REPLACE INTO "
            + ReadItemsDatabaseConstants.READ_ITEM_NAME + " ("
            + " " + ReadItemsDatabaseConstants.READ_ITEM_COL_ID + ","
            + " " + ReadItemsDatabaseConstants.READ_ITEM_COL_LAST_READ_TIME + ","
            + " " + ReadItemsDatabaseConstants.READ_ITEM_COL_PERCENT_READ
            + " ) VALUES (?, ?, ?)";

    public ReadItemsDatabaseWriter(DatabaseManager databaseManager) {
        mDatabaseManager = databaseManager;
    }

    @Override
    public void write(ReadItem readItem) {
        SQLiteDatabase db = mDatabaseManager.openDatabase().getDatabase();
        SQLiteStatement statement = db.compileStatement(QUERY_INSERT_READ_ITEM);
        // A non-exclusive transaction lets readers keep working while this write is in progress.
        db.beginTransactionNonExclusive();
        try {
            // The bind indexes 1 to 3 match the column order in QUERY_INSERT_READ_ITEM.
            statement.bindString(1, readItem.getId());
            statement.bindLong(2, readItem.getLastReadDate().getTime());
            statement.bindLong(3, readItem.getPercentRead());
            statement.execute();
            statement.clearBindings();
            db.setTransactionSuccessful();
        } finally {
            // The transaction is ended and the statement closed even if execute throws. The row is
            // committed only if setTransactionSuccessful was reached.
            db.endTransaction();
            statement.close();
        }
        mDatabaseManager.closeDatabase();
    }

    @Override
    public void write(List<ReadItem> object) {
        throw new IllegalAccessError("not implemented");
    }
}
