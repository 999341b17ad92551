package com.torralio.morning.configuration.manager;

import com.torralio.morning.capping.Capping;
import com.torralio.morning.configuration.model.ClientSupport;
import com.torralio.morning.configuration.model.Configuration;
import com.torralio.morning.configuration.model.Interstitial;
import com.torralio.morning.configuration.model.Mediametrie;
import com.torralio.morning.configuration.model.Offer;
import com.torralio.morning.configuration.model.Rating;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.SmartAd;
import com.torralio.morning.configuration.model.Topstitial;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.configuration.model.Tracking;
import com.torralio.morning.configuration.model.Url;
import com.torralio.morning.configuration.model.Xiti;
import com.torralio.morning.edition.model.Edition;

import java.util.HashMap;
import java.util.List;

/**
 * Helper to get data from the Configuration object.
 */
public class ConfigurationHelper {

    /**
     * Null until setConfiguration is called. Every getter checks each level of the path for null
     * and returns null (or 0) instead of throwing, so callers must handle a missing value.
     */
    private Configuration mConfiguration;

    /**
     * Package-private, so only classes in this package can create a helper. ConfigurationManager
     * keeps a single one and refreshes its configuration in getHelper.
     */
    ConfigurationHelper() {}

    /**
     * Gets editions list.
     *
     * @return the editions list
     */
    public List<Edition> getEditionsList() {
        if (mConfiguration != null) {
            return mConfiguration.getEditionsList();
        }
        return null;
    }

    /**
     * The editions list's name for {@link #getEditionsList}.
     */
    public List<Edition> getEditions() {
        return getEditionsList();
    }

    /**
     * Gets the time interval at which the configuration should be refreshed.
     *
     * @return the refresh time interval, or 0 if no configuration is available
     */
    public long getRefreshConfigurationTimeInterval() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getRefreshDataTimeInterval();
        }
        // 0 means either the configuration or its application section is missing. Callers cannot
        // tell that apart from a configured interval of 0.
        return 0;
    }

    /**
     * Gets teaser message.
     *
     * @return the teaser message
     */
    public String getTeaserMessage() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getTeaserMessage();
        }
        return null;
    }

    /**
     * Gets smart ad.
     *
     * @return the smart ad
     */
    public SmartAd getSmartAd() {
        if (mConfiguration != null
                && mConfiguration.getApplication() != null
                && mConfiguration.getApplication().getAdvertising() != null) {
            return mConfiguration.getApplication().getAdvertising().getSmartAd();
        }
        return null;
    }

    /**
     * Gets splash.
     *
     * @return the splash
     */
    public Interstitial getSplash() {
        // getSmartAd is called twice, and each call walks the chain again from mConfiguration. The
        // result is null if any level, from the configuration down to the smart ad, is missing.
        if (getSmartAd() != null) {
            return getSmartAd().getInterstitial();
        }
        return null;
    }

    /**
     * Gets topstitial.
     *
     * @return the topstitial, null if the smart ad or its topstitial is missing
     */
    public Topstitial getTopstitial() {
        if (getSmartAd() != null) {
            return getSmartAd().getTopstitial();
        }
        return null;
    }

    /**
     * Gets tracking.
     *
     * @return the tracking
     */
    public Tracking getTracking() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getTracking();
        }
        return null;
    }

    /**
     * Gets mediametrie.
     *
     * @return the mediametrie
     */
    public Mediametrie getMediametrie() {
        // Goes through getTracking, so it returns null when the configuration, the application
        // section or the tracking block is missing.
        if (getTracking() != null) {
            return getTracking().getMediametrie();
        }
        return null;
    }

    /**
     * Gets rating.
     *
     * @return the rating
     */
    public Rating getRating() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getRating();
        }
        return null;
    }

    /**
     * Gets illustration media skel.
     *
     * @return the illustration media skel
     */
    public String getIllustrationMediaSkel() {
        if (mConfiguration != null
                && mConfiguration.getApplication() != null
                && mConfiguration.getApplication().getSkeleton() != null) {
            // The skeleton level is checked as well, because the application section may exist
            // without one.
            return mConfiguration.getApplication().getSkeleton().getIllustrationArticleMedia();
        }
        return null;
    }

    /**
     * Gets user login url.
     *
     * @return the user login url
     */
    public String getUserLoginUrl() {
        // The URL getters below all go through getUrl. A missing configuration, application
        // section or URL block therefore gives null for every URL.
        if (getUrl() != null) {
            return getUrl().getUserLoginUrl();
        }
        return null;
    }

    /**
     * Gets registration url.
     *
     * @return the registration url
     */
    public String getRegistrationUrl() {
        if (getUrl() != null) {
            return getUrl().getRegistrationUrl();
        }
        return null;
    }

    /**
     * Gets reset password change url.
     *
     * @return the reset password change url
     */
    public String getResetPasswordChangeUrl() {
        if (getUrl() != null) {
            return getUrl().getResetPasswordChangeUrl();
        }
        return null;
    }

    /**
     * Gets reset password request url.
     *
     * @return the reset password request url
     */
    public String getResetPasswordRequestUrl() {
        if (getUrl() != null) {
            return getUrl().getResetPasswordRequestUrl();
        }
        return null;
    }

    /**
     * Gets password change url.
     *
     * @return the password change url
     */
    public String getPasswordChangeUrl() {
        if (getUrl() != null) {
            return getUrl().getPasswordChangeUrl();
        }
        return null;
    }

    /**
     * Gets restore password url.
     *
     * @return the restore url
     */
    public String getRestoreUrl() {
        if (getUrl() != null) {
            return getUrl().getPasswordChangeUrl();
        }
        return null;
    }

    /**
     * Gets device token url.
     *
     * @return the device token url
     */
    public String getDeviceTokenUrl() {
        if (getUrl() != null) {
            return getUrl().getDeviceTokenUrl();
        }
        return null;
    }

    /**
     * Gets billing analytics url.
     *
     * @return the billing analytics url
     */
    public String getBillingAnalyticsUrl() {
        if (getUrl() != null) {
            return getUrl().getBillingAnalyticsUrl();
        }
        return null;
    }

    /**
     * Gets personal data url.
     *
     * @return the personal data url
     */
    public String getPersonalDataUrl() {
        if (getUrl() != null) {
            return getUrl().getPersonalDataUrl();
        }
        return null;
    }

    /**
     * Gets about us url.
     *
     * @return the about us url
     */
    public String getAboutUsUrl() {
        if (getUrl() != null) {
            return getUrl().getAboutUsUrl();
        }
        return null;
    }

    /**
     * Gets legal mentions url.
     *
     * @return the legal mentions url
     */
    public String getLegalMentionsUrl() {
        if (getUrl() != null) {
            return getUrl().getLegalMentionsUrl();
        }
        return null;
    }

    /**
     * Gets general conditions url.
     *
     * @return the general conditions url
     */
    public String getGeneralConditionsUrl() {
        if (getUrl() != null) {
            return getUrl().getGeneralConditionsUrl();
        }
        return null;
    }

    /**
     * Gets purchase subscription url.
     *
     * @return the purchase subscription url
     */
    public String getPurchaseSubscriptionUrl() {
        if (getUrl() != null) {
            return getUrl().getPurchaseSubscriptionUrl();
        }
        return null;
    }

    /**
     * Gets faq url.
     *
     * @return the faq url
     */
    public String getFaqUrl() {
        if (getUrl() != null) {
            return getUrl().getFaqUrl();
        }
        return null;
    }

    /**
     * Gets followed news url.
     *
     * @return the followed news url
     */
    public String getFollowedNewsUrl() {
        if (getUrl() != null) {
            return getUrl().getFollowedNewsUrl();
        }
        return null;
    }

    /**
     * Gets the follow news campaign id.
     *
     * @return the campaign id, or 0 if no follow news block is available
     */
    public int getFollowNewsCampaignId() {
        if (mConfiguration != null && mConfiguration.getApplication() != null
                && mConfiguration.getApplication().getFollowNews() != null) {
            return mConfiguration.getApplication().getFollowNews().getCampaignId();
        }
        return 0;
    }

    /**
     * Gets all global surveys.
     *
     * @return the global surveys
     */
    public List<Survey> getGlobalSurveys() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getSurveyList();
        }
        return null;
    }

    /**
     * Gets share.
     *
     * @return the share
     */
    public Share getShare() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getSharing();
        }
        return null;
    }

    /**
     * Gets capping.
     *
     * @return the capping
     */
    public Capping getCapping() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getCapping();
        }
        return null;
    }

    /**
     * Gets xiti.
     *
     * @return the xiti
     */
    public Xiti getXiti() {
        // Same null rule as getMediametrie: it is null unless the tracking block is present.
        if (getTracking() != null) {
            return getTracking().getXiti();
        }
        return null;
    }

    /**
     * Gets client support.
     *
     * @return the client support
     */
    public ClientSupport getClientSupport() {
        // The application section holds a nested application object, and the client support data
        // sits inside that inner object. Both levels are checked.
        if (mConfiguration != null && mConfiguration.getApplication() != null
                && mConfiguration.getApplication().getApplication() != null) {
            return mConfiguration.getApplication().getApplication().getClientSupport();
        }
        return null;
    }

    /**
     * Gets in app purchase offers.
     *
     * @return the in app purchase offers
     */
    public HashMap<String, Offer> getInAppPurchaseOffers() {
        // Null when either the pricing block or its offers map is missing. An empty map is
        // returned as it is, not turned into null.
        if (mConfiguration != null && mConfiguration.getApplication() != null
                && mConfiguration.getApplication().getPricing() != null
                && mConfiguration.getApplication().getPricing().getOffers() != null) {
            return mConfiguration.getApplication().getPricing().getOffers();
        }
        return null;
    }

    /**
     * Package-private. It is the shared entry point for every URL getter in this class.
     */
    Url getUrl() {
        if (mConfiguration != null && mConfiguration.getApplication() != null) {
            return mConfiguration.getApplication().getUrl();
        }
        return null;
    }

    /**
     * The helper only reads the configuration given here. A helper reference kept after getHelper
     * still points at that configuration until getHelper is called again.
     */
    void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }
}
