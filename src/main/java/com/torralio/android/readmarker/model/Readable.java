/*
 * Lets a model object report and change whether it has been read.
 */
package com.torralio.android.readmarker.model;

public interface Readable {

    boolean isRead();

    void setRead(boolean isRead);
}
