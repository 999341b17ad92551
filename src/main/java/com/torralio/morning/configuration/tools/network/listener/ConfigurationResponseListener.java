package com.torralio.morning.configuration.tools.network.listener;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.model.Configuration;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.JacksonJsonCallback;

/**
 * Configuration response listener.
 */
public class ConfigurationResponseListener implements JacksonJsonCallback.SuccessResponse<Configuration> {

    /** Last received configuration */
    private Configuration mConfiguration;

    /** Listener */
    private ConfigurationListener mConfigurationListener;

    /** Context */
    private final Context mContext;

    /** Cache key */
    private final String mUrl;

    /** Account controller */
    private final AccountController mAccountController;

    /** Cache manager */
    private final CacheManager mCacheManager;

    /**
     * Constructor.
     *
     * @param context           Context
     * @param url               Cache key
     * @param cacheManager      Cache manager
     * @param accountController Account controller
     */
    public ConfigurationResponseListener(final Context context,
                                         final String url,
                                         final CacheManager cacheManager,
                                         final AccountController accountController) {
        super();
        mContext = context;
        mUrl = url;
        mCacheManager = cacheManager;
        mAccountController = accountController;
    }

    /**
     * With no listener attached, the response is discarded completely. mConfiguration is not
     * updated and nothing is cached.
     */
    @Override
    public void onSuccess(final Configuration configuration) {
        if (mConfigurationListener != null) {
            mConfiguration = configuration;

            // A null body is reported as an error. mConfiguration has already been set to null at
            // this point, so getNetworkConfiguration then returns null.
            if (mConfiguration != null) {
                // Store configuration in cache
                mCacheManager.saveValueInCache(mUrl, configuration);

                // Notify
                mConfigurationListener.onConfigurationAvailable();
            } else {
                // Manage the error
                mConfigurationListener.onConfigurationError();
            }
        }
    }

    /**
     * Set the configuration listener.
     *
     * @param listener configuration listener
     */
    public void setConfigurationListener(final ConfigurationListener listener) {
        // Only responses arriving after this call are stored or cached. Passing null turns
        // onSuccess into a no-op.
        mConfigurationListener = listener;
    }

    //region =================== Getters ===============================

    public Configuration getNetworkConfiguration() {
        // Returns the value stored by the last onSuccess call that had a listener attached, or by
        // setConfiguration. It is null before either has happened.
        return mConfiguration;
    }

    //endregion

    //region =================== Setters ===============================

    public void setConfiguration(final Configuration configuration) {
        // Overwrites the stored value without caching it or notifying the listener.
        mConfiguration = configuration;
    }

    //endregion
}
