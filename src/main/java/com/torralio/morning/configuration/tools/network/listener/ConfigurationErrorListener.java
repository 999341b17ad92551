/*
 * Error callback whose ConfigurationListener is set after construction through
 * setConfigurationListener. Until it is set, or after it is set to null, onError does nothing.
 */
package com.torralio.morning.configuration.tools.network.listener;

import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.transversal.tools.network.JacksonJsonCallback;

/**
 * Configuration error response listener.
 */
public class ConfigurationErrorListener implements JacksonJsonCallback.ErrorResponse {

    /** Configuration listener */
    private ConfigurationListener mConfigurationListener;

    @Override
    public void onError() {
        // The listener can be swapped at any time; each onError goes to whichever one is set at
        // that moment.
        if (mConfigurationListener != null) {
            mConfigurationListener.onConfigurationError();
        }
    }

    /**
     * Set the configuration listener.
     *
     * @param listener configuration listener
     */
    public void setConfigurationListener(final ConfigurationListener listener) {
        mConfigurationListener = listener;
    }
}
