// Stand-in for Batch's notification channels manager (com.batch.android.BatchNotificationChannelsManager),
// which Maven Central does not serve. Keeps the channel id that every Batch notification goes to.
package com.batch.android;

public final class BatchNotificationChannelsManager {

    private String channelIdOverride;

    BatchNotificationChannelsManager() {
    }

    public synchronized void setChannelIdOverride(String channelId) {
        channelIdOverride = channelId;
    }

    synchronized String getChannelIdOverride() {
        return channelIdOverride;
    }
}
