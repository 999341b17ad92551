package unnamed

import java.util.Date

/**
 * A screen of an edition seen (the selection, the kept list): the edition's date and the kind of
 * page.
 */
class PageViewEvent(val date: Date?, val kind: Int) : AnalyticsEventBase() {
    override val eventName: String
        get() = "page_view"

    override fun propertiesFor(provider: String): Map<String, Any?> =
        mapOf("event.edition_date" to date, "event.page_kind" to kind)
}
