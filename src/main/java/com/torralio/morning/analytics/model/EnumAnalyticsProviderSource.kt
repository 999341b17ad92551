/*
 * Source origins; AnalyticsProviderSource parcels a constant by name, so renaming one breaks
 * stored parcels.
 */
package com.torralio.morning.analytics.model

enum class EnumAnalyticsProviderSource {
    MENU,
    PREFERENCE,
    TEASER,
    EMPTY,
    EDITION_LIST,
    BACKEND,
    SCHEME,
    ARTICLE,
    KIOSK,
    TEASER_CONTEXTUALIZED,
    TEASER_GENERIC,
    INFLOW_CONTEXTUALIZED,
    INFLOW_GENERIC
}
