package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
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
}
