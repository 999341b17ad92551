/*
 * Loads every stored read item as a list. getCursor selects the id, last-read time and percentage
 * in that order, and getObject turns each row into a ReadItem.
 */
package com.torralio.android.readmarker.database;

import android.database.Cursor;

import com.torralio.android.database.AbstractDatabaseReader;
import com.torralio.android.database.DatabaseManager;
import com.torralio.android.readmarker.model.ReadItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadItemsDatabaseReader extends AbstractDatabaseReader<List<ReadItem>, Void> {

    public ReadItemsDatabaseReader(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    @Override
    public Cursor getCursor(DatabaseManager.SQLiteDatabaseWrapper db, Void param) {
        // The column order here sets the indexes 0, 1 and 2 that getObject reads.
        return db.getDatabase().query(ReadItemsDatabaseConstants.READ_ITEM_NAME,
                new String[]{ReadItemsDatabaseConstants.READ_ITEM_COL_ID,
                        ReadItemsDatabaseConstants.READ_ITEM_COL_LAST_READ_TIME,
                        ReadItemsDatabaseConstants.READ_ITEM_COL_PERCENT_READ},
                null, null, null, null, null);
    }

    @Override
    public List<ReadItem> getObject(Cursor cursor) {
        List<ReadItem> readItems = new ArrayList<>();
        cursor.moveToFirst();
        do {
            ReadItem item = new ReadItem();
            item.setId(cursor.getString(0));
            // The time is stored as epoch milliseconds, the same value the writer binds from
            // Date.getTime().
            item.setLastReadDate(new Date(cursor.getLong(1)));
            item.setPercentRead(cursor.getInt(2));
            readItems.add(item);
        } while (cursor.moveToNext());
        return readItems;
    }

    @Override
    protected List<ReadItem> getNullObject() {
        return new ArrayList<>();
    }
}
