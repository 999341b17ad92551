/*
 * Names the read-items database file suffix, its schema version and its table and column names.
 */
package com.torralio.android.readmarker.database;

import com.torralio.android.database.DBConstants;

public interface ReadItemsDatabaseConstants extends DBConstants {

    /**
     * Appended to a caller-supplied prefix by ReadItemsDatabaseHelper to form the file name.
     */
    String DB_NAME = "_read_item";
    int DB_VERSION = 1;
    String READ_ITEM_NAME = "table_read_item";
    String READ_ITEM_COL_ID = "read_item_id";
    String READ_ITEM_COL_LAST_READ_TIME = "read_item_last_read_time";
    String READ_ITEM_COL_PERCENT_READ = "read_item_percent_read";
}
