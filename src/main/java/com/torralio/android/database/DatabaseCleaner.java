package com.torralio.android.database;

/**
 * <h1>Specifies interface for database</h1>
 * <p/>
 * Specifies interface for database supporting cleaning.
 */
public interface DatabaseCleaner {

    /**
     * Cleans database
     */
    public void clean();
}
