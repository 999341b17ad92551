// Stand-in for Batch's messaging error (com.batch.android.BatchMessagingException), which Maven Central
// does not serve. Thrown when a message can't be made into a view.
package com.batch.android;

public final class BatchMessagingException extends Exception {
    public BatchMessagingException(String message) {
        super(message);
    }
}
