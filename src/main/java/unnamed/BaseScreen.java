package unnamed;

import fr.torralio.foundation.analytics.source.AnalyticsSource;

/**
 * A screen of the older redesign: its tracking name (an AnalyticsSource), the listener it
 * keeps, and its interstitial.
 */
public interface BaseScreen {
    AnalyticsSource getListener();

    void setListener(AnalyticsSource listener);

    AnalyticsSource getScreenTracking();

    void onInterstitialAdStateChanged(InterstitialAdState interstitialAdState);
}
