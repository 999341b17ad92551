/*
 * Looks up an article's analytics source in the configured editions and reports it to a listener
 * synchronously, on the caller's thread. The editions are scanned in order. In each one, the first
 * article whose id converted to Long equals articleId is checked for a "tech: type page" property,
 * and that value is paired with the BACKEND source type. The listener is called at most once, and
 * not at all when no matching article carries the property.
 */
package com.torralio.morning.analytics

import com.torralio.android.account.ui.AnalyticsSourceGetter
import com.torralio.morning.analytics.model.AnalyticsProviderSource
import com.torralio.morning.analytics.model.EnumAnalyticsProviderSource
import com.torralio.morning.configuration.manager.ConfigurationHelper
import com.torralio.morning.configuration.manager.ConfigurationManager

import javax.inject.Inject

class AnalyticsSourceGetterImpl @Inject constructor(
    val mConfigurationManager: ConfigurationManager
) : AnalyticsSourceGetter {

    override fun getSource(articleId: Long, listener: AnalyticsSourceGetter.SourceResponseListener) {

        var source: AnalyticsProviderSource? = null

        val configurationHelper: ConfigurationHelper = mConfigurationManager.helper

        for (e in configurationHelper.editionsList) {
            val articleList = e.articlesList
            if (articleList != null) {
                // An edition whose matching article has no such property leaves source null, so
                // the scan goes on to later editions.
                val article = articleList.firstOrNull { articleId == it.id.toLong() }
                if (article != null) {
                    val analyticsProperties = article.amplitudeProperties.properties
                    if (analyticsProperties != null) {
                        val technicalPage = analyticsProperties["tech: type page"]
                        if (technicalPage != null) {
                            source = AnalyticsProviderSource(EnumAnalyticsProviderSource.BACKEND, technicalPage)
                        }
                    }
                    if (source != null) {
                        val sourceType = source.analyticsSourceType.toString()
                        val sourceValue = source.analyticsSource
                        if (sourceType != null && sourceValue != null) {
                            listener.onResponse(source.analyticsSourceType.toString(), source.analyticsSource)
                        }
                    }
                }
            }

            // Stop at the first match found.
            if (source != null) break
        }

    }

}
