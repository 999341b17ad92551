/*
 * Extends the read-marker manager with a 50 percent threshold. Items at or above the threshold
 * count as fully read. Only items strictly above it are passed to listeners and posted on the
 * event bus as a ReadItemEvent carrying the numeric item id.
 */
package com.torralio.morning.article.manager;

import com.torralio.android.database.DatabaseCleaner;
import com.torralio.android.database.DatabaseReader;
import com.torralio.android.database.DatabaseWriter;
import com.torralio.android.readmarker.ReadItemsManager;
import com.torralio.android.readmarker.model.ReadItem;
import com.torralio.morning.article.tools.bus.ReadItemEvent;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class LmmReadItemsManager extends ReadItemsManager {

    static final int THRESHOLD_READ_ARTICLE = 50;
    private Bus mBus;

    public LmmReadItemsManager(Bus bus, DatabaseReader<List<ReadItem>, Void> databaseReader, DatabaseWriter<ReadItem> databaseWriter,
                               DatabaseCleaner databaseCleaner) {
        super(databaseReader, databaseWriter, databaseCleaner);
        mBus = bus;
    }

    /**
     * Builds a new filtered list on each call from getReadItemsList, keeping its order.
     */
    public List<ReadItem> getFullyReadItemsList() {
        List<ReadItem> result = new ArrayList<>();
        for (ReadItem lmmReadItem : getReadItemsList()) {
            if (lmmReadItem.getPercentRead() >= THRESHOLD_READ_ARTICLE) {
                result.add(lmmReadItem);
            }
        }
        return result;
    }

    @Override
    protected void dispatchToListeners(ReadItem item) {
        // The two bounds differ: an item at exactly 50 is listed as fully read but is not
        // dispatched, while 51 is both listed and dispatched with a bus event.
        if (item.getPercentRead() > THRESHOLD_READ_ARTICLE) {
            super.dispatchToListeners(item);
            mBus.post(new ReadItemEvent(Integer.valueOf(item.getId())));
        }
    }
}
