package com.torralio.android.database;

import android.database.Cursor;

/**
 * <h1>Specifies abstract database reader</h1>
 * <p/>
 * Specifies abstract database reader based on a {@link com.torralio.android.database.DatabaseManager}
 * that wraps an open/close system about an {@link android.database.sqlite.SQLiteDatabase}.
 * This class applies template method to get a unique result.
 * <p/>
 *
 * @param <R> result type
 * @param <F> filter type
 */
public abstract class AbstractDatabaseReader<R, F> implements DatabaseReader<R, F> {

    /**
     * Database manager
     */
    protected final DatabaseManager mDatabaseManager;

    /**
     * Constructor
     *
     * @param databaseManager Database manager
     */
    public AbstractDatabaseReader(DatabaseManager databaseManager) {
        this.mDatabaseManager = databaseManager;
    }

    /**
     * Template method: each call opens the database once and closes it once, whatever getCursor
     * returns.
     */
    @Override
    public R read(F filter) {

        R result;
        Cursor cursor = null;

        // opening the wrapper will open the database via database manager
        final DatabaseManager.SQLiteDatabaseWrapper db = mDatabaseManager.openDatabase();
        try {

        // A null wrapper means no database was available, so the read yields getNullObject().
        if (db != null) {
            cursor = getCursor(db, filter);
        }

        // An empty cursor is treated like no cursor, so getObject only ever sees at least one row.
        if (cursor != null && cursor.getCount() != 0) {
            result = getObject(cursor);
        } else {
            result = getNullObject();
        }

        } finally {
        if (cursor != null) {
            // The cursor is closed before the database is released.
            cursor.close();
        }

        // This is paired with the openDatabase call above even when db was null, which keeps the
        // open counter balanced.
        mDatabaseManager.closeDatabase();
        }

        return result;
    }

    /**
     * Returns query cursor
     *
     * @param db     Database wrapper
     * @param filter Filter
     * @return Query cursor
     */
    protected abstract Cursor getCursor(DatabaseManager.SQLiteDatabaseWrapper db, F filter);

    /**
     * Returns object of result type
     *
     * @param cursor Cursor
     * @return object of result type
     */
    protected abstract R getObject(Cursor cursor);

    /**
     * Returns null object of result type
     *
     * @return null object of result type
     */
    protected R getNullObject() {
        // Subclasses may override this to return an empty object instead of null.
        return null;
    }
}
