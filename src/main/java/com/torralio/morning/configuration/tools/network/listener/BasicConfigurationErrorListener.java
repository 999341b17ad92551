/*
 * Forwards a failed configuration request to the ConfigurationListener fixed at construction,
 * acting as the JacksonJsonCallback error callback.
 */
package com.torralio.morning.configuration.tools.network.listener;

import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.transversal.tools.network.JacksonJsonCallback;

/**
 * Configuration error response listener.
 */
public class BasicConfigurationErrorListener implements JacksonJsonCallback.ErrorResponse {

    private final ConfigurationListener mConfigurationListener;

    /**
     * Constructor.
     *
     * @param listener configuration listener
     */
    public BasicConfigurationErrorListener(final ConfigurationListener listener) {
        mConfigurationListener = listener;
    }

    @Override
    public void onError() {
        // A null listener passed to the constructor is allowed; the error is then dropped without
        // any other trace.
        if (mConfigurationListener != null) {
            mConfigurationListener.onConfigurationError();
        }
    }
}
