// Stand-in for a Batch in-app message (com.batch.android.BatchMessage), which Maven Central does not
// serve. A title and a body.
package com.batch.android;

public final class BatchMessage {

    final String title;

    final String body;

    BatchMessage(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
