package com.torralio.android.readmarker;

import com.torralio.android.readmarker.model.ReadItem;

/**
 * This interface allows the listener of an item to be notified as soon as it's marked as read.
 */
public interface OnItemMarkReadListener {

    /**
     * Triggered when an item is marked as read.
     * @param item The read item.
     */
    void onItemMarkRead(ReadItem item);
}
