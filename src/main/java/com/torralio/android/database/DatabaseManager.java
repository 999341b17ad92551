package com.torralio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.Normalizer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <h1>Manages database</h1>
 * <p/>
 * Manages database opening and closing from local storage.
 * Also provides some utils.
 * </p>
 */
public class DatabaseManager {

    /**
     * Database helper
     */
    private final SQLiteOpenHelper mDatabaseHelper;

    /**
     * Helps to know when it is opened zero times
     */
    private final AtomicInteger mOpenCounter = new AtomicInteger();

    /**
     * Database wrapper
     */
    private SQLiteDatabaseWrapper mDatabaseWrapper;

    /**
     * Constructor
     *
     * @param databaseHelper Database helper
     */
    public DatabaseManager(SQLiteOpenHelper databaseHelper) {
        this.mDatabaseHelper = databaseHelper;
    }

    /**
     * Opens database
     *
     * @return Database wrapper
     */
    public synchronized SQLiteDatabaseWrapper openDatabase() {
        
        // Only the first of nested opens fetches the database and builds the wrapper. Later
        // callers share that wrapper until the count drops back to zero.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            final SQLiteDatabase SQLitedatabase = mDatabaseHelper.getWritableDatabase();
            if (SQLitedatabase != null) {
                mDatabaseWrapper = new SQLiteDatabaseWrapper(SQLitedatabase);
            } else {
                // When the helper returns null, the wrapper stays null, and every caller receives
                // null until the last close.
                mDatabaseWrapper = null;
            }
        }

        return mDatabaseWrapper;
    }

    /**
     * Close database
     */
    public synchronized void closeDatabase() {
        // The last close releases the database. Each openDatabase must be matched by exactly one
        // closeDatabase. Otherwise the counter drifts and the database either stays open or closes
        // while still in use.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabaseWrapper.mDatabase.close();
        }
    }

    /**
     * Normalizes string for SQLite full text research
     *
     * @param unnormalized String to normalize
     * @return Normalized string
     */
    public String normalize(String unnormalized) {
        if (TextUtils.isEmpty(unnormalized)) {
            // Null and empty strings are returned unchanged.
            return unnormalized;
        } else {
            // Get characters
            final String normalized = Normalizer.normalize(unnormalized, Normalizer.Form.NFD);
            // Strip accents
            return normalized.replaceAll("[^\\p{ASCII}]", "").replaceAll("'", " ").replaceAll("-", " ").toUpperCase();
        }
    }

    /**
     * A wrapper for SQLDatabase
     */
    public static class SQLiteDatabaseWrapper {

        final SQLiteDatabase mDatabase;

        public SQLiteDatabaseWrapper(SQLiteDatabase database) {
            mDatabase = database;
        }

        /**
         * Returns the underlying database
         *
         * @return Database
         */
        public SQLiteDatabase getDatabase() {
            return mDatabase;
        }
    }
}
