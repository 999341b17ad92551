/*
 * Keeps an in-memory list of read items and a database copy in step. markItemAsRead records an
 * item in the list, saves it on a background thread that first trims the table and then writes the
 * row, and notifies the single listener. getReadItemsList merges the stored rows into the list on
 * its first call only, and from then on serves copies of the in-memory list. The database reader,
 * writer and cleaner are injected, and newInstance wires the ones that use the read-items table.
 */
package com.torralio.android.readmarker;

import com.torralio.android.database.DatabaseCleaner;
import com.torralio.android.database.DatabaseManager;
import com.torralio.android.database.DatabaseReader;
import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner;
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader;
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter;
import com.torralio.android.readmarker.model.ReadItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReadItemsManager {

    /**
     * Holds the read items in memory, with the most recently marked item at the end, because
     * markItemAsRead removes an existing entry and appends the new one.
     */
    private final List<ReadItem> mReadItemsList = Collections.synchronizedList(new ArrayList<ReadItem>());

    private final DatabaseReader<List<ReadItem>, Void> mDatabaseReader;

    private final DatabaseWriter<ReadItem> mDatabaseWriter;

    private final DatabaseCleaner mDatabaseCleaner;

    /**
     * Holds at most one listener; when it is null, dispatchToListeners does nothing.
     */
    private OnItemMarkReadListener mOnItemMarkReadListener;

    // logic to avoid to refetch articles from database when empty
    private boolean mShouldUseReadItemsListInMemoryCache;

    public ReadItemsManager(DatabaseReader<List<ReadItem>, Void> databaseReader,
            DatabaseWriter<ReadItem> databaseWriter,
            DatabaseCleaner databaseCleaner) {
        mDatabaseReader = databaseReader;
        mDatabaseWriter = databaseWriter;
        mDatabaseCleaner = databaseCleaner;
    }

    /**
     * Same as the three-argument constructor, and also sets the listener that every later
     * markItemAsRead call notifies.
     */
    public ReadItemsManager(DatabaseReader<List<ReadItem>, Void> databaseReader, DatabaseWriter<ReadItem> databaseWriter, DatabaseCleaner databaseCleaner, OnItemMarkReadListener onItemMarkReadListener) {
        this(databaseReader, databaseWriter, databaseCleaner);
        mOnItemMarkReadListener = onItemMarkReadListener;
    }

    public static ReadItemsManager newInstance(DatabaseManager databaseManager) {
        return new ReadItemsManager(new ReadItemsDatabaseReader(databaseManager),
                new ReadItemsDatabaseWriter(databaseManager),
                new ReadItemsDatabaseCleaner(databaseManager));
    }

    /**
     * A null percentage counts as fully read (100). Re-marking never lowers progress: if an equal
     * entry (per ReadItem.equals) holds 80 and the call passes 50, the new entry keeps 80, takes
     * the current date and moves to the end of the list.
     */
    public void markItemAsRead(String id, Integer percentReadOfItem) {
        percentReadOfItem = (percentReadOfItem != null) ? percentReadOfItem : 100;

        ReadItem item = new ReadItem();
        item.setId(id);
        item.setLastReadDate(new Date());
        item.setPercentRead(percentReadOfItem);

        int index = mReadItemsList.indexOf(item);
        if (index >= 0) {
            int currentPercentRead = mReadItemsList.get(index).getPercentRead();
            if (currentPercentRead > percentReadOfItem) {
                item.setPercentRead(currentPercentRead);
            }
            mReadItemsList.remove(index);
        }
        mReadItemsList.add(item);

        // The save runs on its own thread, so the listener is called right away and may run before
        // the row reaches the database.
        save(item);
        dispatchToListeners(item);
    }

    protected void dispatchToListeners(ReadItem item) {
        if (mOnItemMarkReadListener != null) {
            mOnItemMarkReadListener.onItemMarkRead(item);
        }
    }

    /**
     * The first call reads every stored row and merges it into the list. Items the list lacks are
     * inserted at the front in database order, and items it already has keep the higher
     * percentage. For example, memory [B 40] merged with stored [A 100, B 70] becomes [A 100, B
     * 70]. The caller always gets a new ArrayList, so changing it does not touch the in-memory
     * list.
     */
    public synchronized List<ReadItem> getReadItemsList() {
        List<ReadItem> list;
        if (mShouldUseReadItemsListInMemoryCache) {
            list = mReadItemsList;
        } else {
            List<ReadItem> tmpList = mDatabaseReader.read(null);
            // A synchronizedList locks on itself, so holding this lock keeps the other list calls
            // out while the merge runs.
            synchronized (mReadItemsList) {
                int insertAt = 0;
                for (ReadItem stored : tmpList) {
                    int index = mReadItemsList.indexOf(stored);
                    if (index < 0) {
                        mReadItemsList.add(insertAt++, stored);
                    } else {
                        int storedPercentRead = stored.getPercentRead();
                        if (storedPercentRead > mReadItemsList.get(index).getPercentRead()) {
                            mReadItemsList.get(index).setPercentRead(storedPercentRead);
                        }
                    }
                }
            }
            list = mReadItemsList;
            // put the boolean to true even if the size is 0 to avoid spamming the read
            // from database
            mShouldUseReadItemsListInMemoryCache = true;
        }
        return new ArrayList<>(list);
    }

    public void setOnItemMarkReadListener(OnItemMarkReadListener onItemMarkReadListener) {
        mOnItemMarkReadListener = onItemMarkReadListener;
    }

    /**
     * Starts a new thread for each save. The cleaner runs before the insert, so the row count it
     * checks does not yet include this item.
     */
    void save(final ReadItem readItem) {
        Thread writeDB = new Thread() {
            @Override
            public void run() {
                mDatabaseCleaner.clean();
                mDatabaseWriter.write(readItem);
            }
        };

        writeDB.start();
    }

    /**
     * Reports whether the database has already been merged into the list, so later reads skip it.
     */
    boolean shouldUseReadItemsListInMemoryCache() {
        return mShouldUseReadItemsListInMemoryCache;
    }

    /**
     * Returns the live list itself, not a copy, so any change made through it changes the
     * manager's state.
     */
    List<ReadItem> getReadItemsListInternal() {
        return mReadItemsList;
    }
}
