/*
 * Hands two prebuilt analytics objects to a Dagger graph; each unscoped provider returns the same
 * instance the module was constructed with.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.Analytics
import unnamed.AnalyticsEmbeddedContentDataSource

@Module
class LMDAnalyticsModule(
    private val analytics: Analytics,
    private val analyticsEmbeddedContentDataSource: AnalyticsEmbeddedContentDataSource
) {



    @Provides
    fun getAnalyticsEmbeddedContentDataSource() = analyticsEmbeddedContentDataSource
    @Provides
    fun getAnalytics() = analytics
}
