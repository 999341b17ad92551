package fr.torralio.foundation.analytics.source

/**
 * Where the user came from when a screen is shown or an event is sent (action bar, swipe, menu,
 * deeplink, ...). Its name is what navigation carries (NavigationInfo.analyticsSource) and what
 * analytics report.
 */
interface AnalyticsSource {
    val name: String

    /**
     * The name, as the value analytics report.
     */
    val value: String
        get() = name

    companion object {
        /**
         * A source known only by its name (one the server names, such as an article's origin).
         */
        operator fun invoke(name: String, detail: String?): AnalyticsSource = NamedAnalyticsSource(name, detail)
    }
}

/**
 * A source known only by its name; [detail] says more about it where the caller has more.
 */
data class NamedAnalyticsSource(override val name: String, val detail: String? = null) : AnalyticsSource
