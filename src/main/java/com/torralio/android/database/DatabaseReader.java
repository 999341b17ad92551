package com.torralio.android.database;

/**
 * <h1>Specifies database reader</h1>
 * <p/>
 * Specifies database reader which provides methods for reading data from a database based on a filter.
 * </p>
 */
public interface DatabaseReader<R, F> {

    /**
     * Reads database based on input filter
     *
     * @param filter Filter of the input
     * @return Object of result type
     */
    public R read(F filter);
}
