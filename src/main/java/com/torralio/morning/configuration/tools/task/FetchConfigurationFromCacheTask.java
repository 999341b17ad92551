/*
 * Loads a Configuration from the CacheManager on a background thread, using the URL given to the
 * constructor as the cache key. onPostExecute stores the result, which getCacheConfiguration then
 * returns, and tells the listener on the UI thread whether a configuration was found. Set the
 * listener before the task finishes, or no one is told.
 */
package com.torralio.morning.configuration.tools.task;

import android.os.AsyncTask;

import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.model.Configuration;
import com.torralio.morning.transversal.tools.network.CacheManager;

import timber.log.Timber;

public class FetchConfigurationFromCacheTask extends AsyncTask<Void, Void, Configuration> {

    /**
     * Null until onPostExecute runs or setConfiguration is called; onPostExecute overwrites any
     * value set earlier, even with null.
     */
    private Configuration mConfiguration;

    private ConfigurationListener mConfigurationListener;

    private final String mConfigurationUrl;

    private final CacheManager mCacheManager;

    public FetchConfigurationFromCacheTask(String url, CacheManager cacheManager) {
        mConfigurationUrl = url;
        mCacheManager = cacheManager;
    }

    public void setConfigurationListener(ConfigurationListener configurationListener) {
        mConfigurationListener = configurationListener;
    }

    /**
     * @return The configuration stored in cache
     */
    public Configuration getCacheConfiguration() {
        return mConfiguration;
    }

    public void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected Configuration doInBackground(Void... params) {
        return loadConfigurationFromCache();
    }

    @Override
    protected void onPostExecute(Configuration result) {
        mConfiguration = result;

        // With no listener, the result is still stored but nobody is notified.
        if (mConfigurationListener != null) {
            if (result != null) {
                mConfigurationListener.onConfigurationAvailable();
            } else {
                mConfigurationListener.onConfigurationError();
            }
        }
    }


    /**
     * Package-private, so the lookup can run without the task. It returns the cache lookup as is
     * and only logs when it is null.
     */
    Configuration loadConfigurationFromCache() {
        Configuration cached = mCacheManager.getCacheData(mConfigurationUrl, Configuration.class);
        if (cached == null) {
            Timber.e("Error retrieving configuration from cache");
        }

        return cached;
    }

}
