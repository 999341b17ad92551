/*
 * Creates the read-items table with the id as its text primary key, plus a last-read time and a
 * percentage that may not be null.
 */
package com.torralio.android.readmarker.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadItemsDatabaseHelper extends SQLiteOpenHelper {

    public ReadItemsDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory) {
        // The file name is the given name followed by the DB_NAME suffix, so each prefix gets its
        // own file.
        super(context, databaseName + ReadItemsDatabaseConstants.DB_NAME, cursorFactory, ReadItemsDatabaseConstants.DB_VERSION);
    }

    private static final String CREATE_READ_ITEM_TABLE = "CREATE TABLE " + ReadItemsDatabaseConstants.READ_ITEM_NAME + " ("
            + ReadItemsDatabaseConstants.READ_ITEM_COL_ID + " TEXT PRIMARY KEY,"
            + ReadItemsDatabaseConstants.READ_ITEM_COL_LAST_READ_TIME + " INTEGER NOT NULL,"
            + ReadItemsDatabaseConstants.READ_ITEM_COL_PERCENT_READ + " INTEGER NOT NULL"
            + ");";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_READ_ITEM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and creates it again, so all stored read items are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + ReadItemsDatabaseConstants.READ_ITEM_NAME + ";");
        onCreate(db);
    }
}
