package com.torralio.morning.article.tools.bus;

/**
 * This class represents an event used to inform android bus subscribers that an article item has been read.
 */
public class ReadItemEvent {

    /**
     * Id of the read item.
     */
    private final int mReadItemId;

    /**
     * Constructor.
     *
     * @param itemId the id of the read item.
     */
    public ReadItemEvent(int itemId) {
        // The id is final, so every subscriber reading this event sees the same value.
        mReadItemId = itemId;
    }

    /**
     * Get the read item id.
     *
     * @return the read item id.
     */
    public int getReadItemId() {
        return mReadItemId;
    }
}
