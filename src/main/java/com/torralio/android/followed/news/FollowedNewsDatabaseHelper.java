/*
 * Creates and upgrades the SQLite database behind table_followed_news, whose file name is the
 * given prefix followed by followed_news.db. onCreate builds the table with a text id as primary
 * key and nullable title, url and last_update. onUpgrade drops and recreates the table, so any
 * version bump discards every stored row.
 */
package com.torralio.android.followed.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

public class FollowedNewsDatabaseHelper extends SQLiteOpenHelper {

    private static final String CREATE_FOLLOWED_NEWS =
            "CREATE TABLE table_followed_news (" +
            "id TEXT PRIMARY KEY," +
            "title TEXT NULL, " +
            "url TEXT NULL, " +
            "last_update DATETIME NULL" +
            ");";

    public static final String DB_NAME = "followed_news.db";

    /**
     * Raising this value runs onUpgrade on existing databases, which wipes the table.
     */
    public static final int DB_VERSION = 1;


    /**
     * Different prefixes give separate files; for example, prefix user1_ opens
     * user1_followed_news.db.
     */
    public FollowedNewsDatabaseHelper( @NonNull Context context, @NonNull String prefix, SQLiteDatabase.CursorFactory factory ) {
            super(context, prefix + DB_NAME, factory, DB_VERSION );
    }


    @Override
    public void onCreate( SQLiteDatabase db ) {
        db.execSQL( CREATE_FOLLOWED_NEWS );
    }


    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
        db.execSQL( "DROP TABLE IF EXISTS table_followed_news;" );
        onCreate( db );
    }
}
