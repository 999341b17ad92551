/*
 * Supplies followed-news URLs to the library: only the follow/unfollow endpoint comes from
 * configuration, read through the configuration manager's helper.
 */
package com.torralio.morning.followed.news.impl;

import com.torralio.android.followed.news.UrlProviderInterface;
import com.torralio.morning.configuration.manager.ConfigurationManager;

public class UrlProviderImpl implements UrlProviderInterface {

    private final ConfigurationManager mConfigurationManager;

    public UrlProviderImpl(ConfigurationManager configurationManager) {
        mConfigurationManager = configurationManager;
    }

    @Override
    public String getCardPath(String cardId) {
        // Returns an empty path whatever card id is given.
        return "";
    }

    @Override
    public String getTrendingTopics() {
        return null;
    }

    @Override
    public String getFollowOrUnfollowSubject() {
        // Looked up on every call rather than cached in the constructor.
        return mConfigurationManager.getHelper().getFollowedNewsUrl();
    }
}
