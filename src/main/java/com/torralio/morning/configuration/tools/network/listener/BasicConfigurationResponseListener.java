/*
 * Handles a successful configuration response. onSuccess first stores the Configuration in the
 * ConfigurationManager. Then, only if a ConfigurationListener was given, it saves the
 * Configuration in the cache under the URL and tells the listener it is available. All
 * collaborators are fixed in the constructor.
 */
package com.torralio.morning.configuration.tools.network.listener;

import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.Configuration;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.JacksonJsonCallback;

/**
 * Configuration response listener.
 */
public class BasicConfigurationResponseListener implements JacksonJsonCallback.SuccessResponse<Configuration> {

    private final ConfigurationListener mConfigurationListener;

    private final String mUrl;

    private final ConfigurationManager mConfigurationManager;

    private final CacheManager mCacheManager;

    /**
     * Constructor.
     *
     * @param url configuration API url
     * @param configurationManager configuration manager
     * @param cacheManager cache manager
     * @param listener configuration listener
     */
    public BasicConfigurationResponseListener(final String url,
                                              final ConfigurationManager configurationManager,
                                              final CacheManager cacheManager,
                                              final ConfigurationListener listener) {
        super();
        mUrl = url;
        mConfigurationManager = configurationManager;
        mCacheManager = cacheManager;
        mConfigurationListener = listener;
    }

    @Override
    public void onSuccess(final Configuration configuration) {
        // Runs before the listener check, so the manager is updated even with no listener. A null
        // configuration is passed on unchecked.
        mConfigurationManager.setConfiguration(configuration);
        // With a null listener the cache write is skipped as well, so nothing is saved under mUrl.
        if (mConfigurationListener != null) {
            mCacheManager.saveValueInCache(mUrl, configuration);
            mConfigurationListener.onConfigurationAvailable();
        }
    }
}
