/*
 * Page value constants. None of them matches a case in AtAnalyticsProvider.page, which ignores
 * unmatched values.
 */
package com.torralio.morning.analytics

object LMMPage {
    const val KIOSK = "kiosque"
    const val TEASER = "teaser"
    const val SELECTION = "selection"
    const val END_OF_SELECTION_TEASER = "end_of_selection_teaser"
    const val ARTICLE = "article"
    const val USER_SELECTION = "user_selection"
}
