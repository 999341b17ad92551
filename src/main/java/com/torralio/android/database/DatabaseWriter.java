package com.torralio.android.database;

import java.util.List;

/**
 * <h1>Specifies database writer</h1>
 * <p/>
 * Specifies database writer which provides methods for writing data to a database.
 * </p>
 */
public interface DatabaseWriter<T> {

    /**
     * Writes an object
     *
     * @param t Object to write
     * @throws java.lang.IllegalStateException
     */
    public void write(T t) throws IllegalStateException;

    /**
     * Writes a list of objects
     *
     * @param t List of objects to write
     * @throws java.lang.IllegalStateException
     */
    public void write(List<T> t) throws IllegalStateException;
}
