/*
 * Filters configuration callbacks on their way to a wrapped listener using two independent atomic
 * counters, one per callback kind. The counters start at zero, are never reset, and are shared by
 * every thread calling this instance. The forwarding decision therefore covers the whole life of
 * the object, not one load attempt.
 */
package com.torralio.morning.configuration.listener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Forwards only the first availability callback and only the second error callback.
 */
public class ConfigurationListenerWrapper implements ConfigurationListener {

    public static final int CONFIGURATION_AVAILABLE_COUNT = 1;
    public static final int CONFIGURATION_ERROR_COUNT = 2;

    private final ConfigurationListener mConfigurationListener;
    private final AtomicInteger mConfigurationAvailableCount;
    private final AtomicInteger mConfigurationErrorCount;

    public ConfigurationListenerWrapper(ConfigurationListener configurationListener) {
        mConfigurationListener = configurationListener;
        mConfigurationAvailableCount = new AtomicInteger();
        mConfigurationErrorCount = new AtomicInteger();
    }

    @Override
    public void onConfigurationAvailable() {
        // With a null listener nothing is counted, so the call is simply ignored.
        if (mConfigurationListener != null) {
            // incrementAndGet gives each caller a distinct value, so only the call that reaches 1
            // forwards, even under concurrent calls; calls 2, 3 and later are dropped.
            if (mConfigurationAvailableCount.incrementAndGet() == CONFIGURATION_AVAILABLE_COUNT) {
                mConfigurationListener.onConfigurationAvailable();
            }
        }
    }

    @Override
    public void onConfigurationError() {
        if (mConfigurationListener != null) {
            // For example, error, error, error forwards once, on the second call; a single error
            // alone is never forwarded.
            if (mConfigurationErrorCount.incrementAndGet() == CONFIGURATION_ERROR_COUNT) {
                mConfigurationListener.onConfigurationError();
            }
        }
    }
}
