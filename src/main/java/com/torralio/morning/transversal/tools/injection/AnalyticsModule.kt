package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.torralio.android.analytics.Analytics
import com.torralio.morning.analytics.AtAnalyticsProvider
import com.torralio.morning.analytics.providers.AmplitudeAnalyticsProvider
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTrackerImpl

/**
 * The analytics tracker the screens send their events to: it hands each event on to the
 * providers it is built with, started once here.
 */
@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalyticsTracker(providers: List<AnalyticsTracker>): AnalyticsTracker =
        AnalyticsTrackerImpl(providers).also { it.start() }

    /** The classic graph's Analytics: the AT Internet and Amplitude providers, notified in that order. */
    @Provides
    @Singleton
    internal fun provideAnalytics(atAnalyticsProvider: AtAnalyticsProvider,
                                  amplitudeAnalyticsProvider: AmplitudeAnalyticsProvider): Analytics =
        Analytics().add(atAnalyticsProvider).add(amplitudeAnalyticsProvider)
}
