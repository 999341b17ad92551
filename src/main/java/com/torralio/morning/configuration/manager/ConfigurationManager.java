/*
 * Supplies the app configuration from three sources, checked in priority order: a value set
 * directly, the network result held by the response listener, then the cache task's result.
 * fetchConfiguration notifies the caller at once if any configuration is already there. It then
 * starts the cache read only while that task has never run, and always enqueues a network request.
 * The shared response and error listeners, and the cache task when it is started, all report to
 * one listener wrapper. downloadConfiguration sends only a network request, with new listeners.
 * getHelper hands out one shared helper after pointing it at whatever getConfiguration currently
 * returns.
 */
package com.torralio.morning.configuration.manager;

import android.os.AsyncTask;

import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.listener.ConfigurationListenerWrapper;
import com.torralio.morning.configuration.model.Configuration;
import com.torralio.morning.configuration.tools.network.listener.BasicConfigurationErrorListener;
import com.torralio.morning.configuration.tools.network.listener.BasicConfigurationResponseListener;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener;
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.JacksonJsonCallback;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import timber.log.Timber;

/**
 * Manager that will download or fetch from cache the configuration.
 */
public class ConfigurationManager {

    private final CacheManager mCacheManager;
    private final LmmRetrofitService mLmmRetrofitService;
    private final FetchConfigurationFromCacheTask mFetchConfigurationFromCacheTask;
    private final ConfigurationResponseListener mConfigurationResponseListener;
    private final ConfigurationErrorListener mConfigurationErrorListener;
    private final String mConfigurationUrl;
    private final ConfigurationHelper mConfigurationHelper;

    /**
     * A configuration set directly; getConfiguration prefers it over the network and cache values,
     * and resetConfiguration clears it.
     */
    private Configuration mConfiguration;

    /**
     * Instantiates a new Configuration manager.
     *
     * @param cacheManager                    the cache manager
     * @param lmmRetrofitService              the lmm retrofit service
     * @param fetchConfigurationFromCacheTask the fetch configuration from cache task
     */
    public ConfigurationManager(CacheManager cacheManager,
            LmmRetrofitService lmmRetrofitService,
            FetchConfigurationFromCacheTask fetchConfigurationFromCacheTask,
            ConfigurationResponseListener configurationResponseListener,
            ConfigurationErrorListener configurationErrorListener,
            String configurationUrl) {

        mCacheManager = cacheManager;
        mLmmRetrofitService = lmmRetrofitService;
        mFetchConfigurationFromCacheTask = fetchConfigurationFromCacheTask;
        mConfigurationResponseListener = configurationResponseListener;
        mConfigurationErrorListener = configurationErrorListener;
        mConfigurationUrl = configurationUrl;
        // Created once and reused; getHelper re-points it on each call, so a caller holding it
        // sees the configuration from the latest getHelper call.
        mConfigurationHelper = new ConfigurationHelper();

    }

    /**
     * Fetches the configuration from cache and network.
     */
    public void fetchConfiguration(ConfigurationListener configurationListener) {

        ConfigurationListenerWrapper configurationListenerWrapper =
                new ConfigurationListenerWrapper(configurationListener);

        // The caller can be told a configuration is available before the cache read or network
        // request below completes, using the value getConfiguration picks now.
        if (getConfiguration() != null) {
            configurationListenerWrapper.onConfigurationAvailable();
        }

        // An AsyncTask can be executed only once, and executing it again throws
        // IllegalStateException, so a repeated fetchConfiguration skips the cache step rather than
        // restarting it.
        if (mFetchConfigurationFromCacheTask.getStatus() == AsyncTask.Status.PENDING) {
            // Start to fetch configuration if not already done.
            mFetchConfigurationFromCacheTask.setConfigurationListener(
                    configurationListenerWrapper);

            mFetchConfigurationFromCacheTask
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // These listeners are shared, so re-pointing them means the network callbacks reach only
        // the most recent caller's wrapper.
        mConfigurationResponseListener.setConfigurationListener(configurationListenerWrapper);
        mConfigurationErrorListener.setConfigurationListener(configurationListenerWrapper);
        performConfRequest(mConfigurationResponseListener, mConfigurationErrorListener);
    }

    /**
     * Downloads the configuration.
     */
    public void downloadConfiguration(ConfigurationListener configurationListener) {
        // Unlike fetchConfiguration, each call builds new listeners with the URL, this manager and
        // the cache manager, and leaves the shared response listener and the cache task unchanged.
        JacksonJsonCallback.SuccessResponse<Configuration> successResponse =
                new BasicConfigurationResponseListener(mConfigurationUrl, this, mCacheManager,
                        configurationListener);

        JacksonJsonCallback.ErrorResponse errorResponse =
                new BasicConfigurationErrorListener(configurationListener);

        performConfRequest(successResponse, errorResponse);
    }

    /**
     * Gets the helper to use to read data from the Configuration object.
     *
     * @return the configuration helper
     */
    public ConfigurationHelper getHelper() {
        // Refreshed before returning; with no configuration, every helper getter returns null or
        // 0.
        mConfigurationHelper.setConfiguration(getConfiguration());
        return mConfigurationHelper;
    }

    /**
     * The editions list's name for {@link #getHelper}: the editions are read from it.
     */
    public ConfigurationHelper getEditionsData() {
        // Returns the same shared helper as getHelper, refreshed the same way.
        return getHelper();
    }

    /**
     * Sets a new configuration as actual configuration to use in the application.
     *
     * @param configuration the configuration to set
     */
    public void setConfiguration(Configuration configuration) {
        // A value set here wins over the network and cache values in getConfiguration until
        // resetConfiguration.
        mConfiguration = configuration;
    }

    /**
     * Force the Configuration to be reset on the internal fields.
     */
    public void resetConfiguration() {
        // Clears all three sources that getConfiguration reads, so a stale network or cache value
        // cannot take over once the direct value is gone.
        mConfiguration = null;
        mConfigurationResponseListener.setConfiguration(null);
        mFetchConfigurationFromCacheTask.setConfiguration(null);
    }

    /**
     * Returns the first non-null of the direct and network values, else whatever the cache task
     * holds, which may be null.
     */
    public Configuration getConfiguration() {

        Configuration configuration;

        if (mConfiguration != null) {

            Timber.d("Configuration already obtained");
            configuration = mConfiguration;

        } else if (mConfigurationResponseListener.getNetworkConfiguration() != null) {

            Timber.d("Configuration obtained from network");
            configuration = mConfigurationResponseListener.getNetworkConfiguration();

        } else {

            Timber.d("Configuration obtained from cache");
            configuration = mFetchConfigurationFromCacheTask.getCacheConfiguration();

        }

        return configuration;
    }

    void performConfRequest(JacksonJsonCallback.SuccessResponse<Configuration> successResponse,
            JacksonJsonCallback.ErrorResponse errorResponse) {

        // The request runs asynchronously; JacksonJsonCallback is given Configuration.class to map
        // the response and passes the result to the success or error response.
        mLmmRetrofitService.getConfiguration(mConfigurationUrl)
                .enqueue(new JacksonJsonCallback<>(successResponse,
                        errorResponse, Configuration.class));
    }
}
