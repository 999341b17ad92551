// Stand-in for Batch's push registration (com.batch.android.BatchPushRegistration), which Maven Central
// does not serve. Holds the push token of a registration.
package com.batch.android;

public final class BatchPushRegistration {

    private final String token;

    BatchPushRegistration(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
