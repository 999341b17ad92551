package com.torralio.morning.configuration.listener;

/**
 * The listener for the configuration loading.
 */
public interface ConfigurationListener {

    /**
     * The configuration is available.
     */
    void onConfigurationAvailable();

    /**
     * No configuration could be obtained.
     */
    void onConfigurationError();
}
