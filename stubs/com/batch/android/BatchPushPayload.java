// Stand-in for Batch's push payload reader (com.batch.android.BatchPushPayload), which Maven Central does
// not serve. A push is an Intent whose extras hold a Bundle under "batchPushPayload" (keys "deeplink",
// "title", "msg", "xto", as the app reads them); this class reads that Bundle back.
package com.batch.android;

import android.os.Bundle;

public final class BatchPushPayload {

    static final String PAYLOAD_KEY = "batchPushPayload";

    static final String DEEPLINK_KEY = "deeplink";

    public static final class ParsingException extends Exception {
        public ParsingException(String message) {
            super(message);
        }
    }

    private final Bundle payload;

    private BatchPushPayload(Bundle payload) {
        this.payload = payload;
    }

    /** The payload held in these extras, or null when they hold none. */
    public static BatchPushPayload payloadFromBundle(Bundle extras) throws ParsingException {
        if (extras == null) {
            return null;
        }
        Object value = extras.get(PAYLOAD_KEY);
        if (value == null) {
            return null;
        }
        if (!(value instanceof Bundle)) {
            throw new ParsingException("\"" + PAYLOAD_KEY + "\" is not a Bundle");
        }
        return new BatchPushPayload((Bundle) value);
    }

    public boolean hasDeeplink() {
        String deeplink = getDeeplink();
        return deeplink != null && !deeplink.isEmpty();
    }

    public String getDeeplink() {
        return payload.getString(DEEPLINK_KEY);
    }
}
