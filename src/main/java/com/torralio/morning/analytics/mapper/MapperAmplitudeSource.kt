/*
 * Turns an EnumAnalyticsProviderSource into an AnalyticsProviderSource that pairs the enum value
 * with a label read from string resources through the injected Context. Each listed value maps to
 * itself with its own label. The labels are resolved on every call, so they follow the Context's
 * current resources.
 */
package com.torralio.morning.analytics.mapper

import android.content.Context
import com.torralio.morning.R
import com.torralio.morning.analytics.model.AnalyticsProviderSource
import com.torralio.morning.analytics.model.EnumAnalyticsProviderSource
import javax.inject.Inject

class MapperAmplitudeSource @Inject constructor(val context: Context) {
    /**
     * Any value not listed here, EMPTY included, falls through to the else branch. That branch
     * reports EMPTY with the unknown label, so the caller cannot recover the original value from
     * the result.
     */
    fun mapper(analyticsProviderSource: EnumAnalyticsProviderSource): AnalyticsProviderSource = when (analyticsProviderSource) {
        EnumAnalyticsProviderSource.TEASER -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.TEASER,
            context.getString(R.string.teaser)
        )
        EnumAnalyticsProviderSource.ARTICLE -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.ARTICLE,
            context.getString(R.string.source_article)
        )
        EnumAnalyticsProviderSource.KIOSK -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.KIOSK,
            context.getString(R.string.source_kiosk)
        )
        EnumAnalyticsProviderSource.TEASER_CONTEXTUALIZED -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.TEASER_CONTEXTUALIZED,
            context.getString(R.string.teaser_contextualized)
        )
        EnumAnalyticsProviderSource.TEASER_GENERIC -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.TEASER_GENERIC,
            context.getString(R.string.teaser_generic)
        )
        EnumAnalyticsProviderSource.INFLOW_CONTEXTUALIZED -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.INFLOW_CONTEXTUALIZED,
            context.getString(R.string.inflow_contextualized)
        )
        EnumAnalyticsProviderSource.INFLOW_GENERIC -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.INFLOW_GENERIC,
            context.getString(R.string.inflow_generic)
        )
        // MENU and PREFERENCE share the settings label, so only the enum kept in the pair tells
        // them apart.
        EnumAnalyticsProviderSource.MENU -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.MENU,
            context.getString(R.string.settings)
        )
        EnumAnalyticsProviderSource.PREFERENCE -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.PREFERENCE,
            context.getString(R.string.settings)
        )
        else -> AnalyticsProviderSource(
            EnumAnalyticsProviderSource.EMPTY,
            context.getString(R.string.unknown)
        )
    }
}
