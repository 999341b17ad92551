package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The kept articles of the edition of [issueDate] read past the reading threshold, by their front
 * ids.
 */
class ArticlesReadEvent(private val issueDate: Date?, private val frontIds: List<String>) : AnalyticsEventBase() {

    override val eventName: String
        get() = "user_selection_articles_read"

    /** The issue date as the other selection events send it ("yyyyMMdd" for piano). */
    override fun propertiesFor(provider: String): Map<String, Any?> = buildMap {
        issueDate?.let {
            val pattern = if (provider == "piano") "yyyyMMdd" else "yyyy-MM-dd"
            val formatter = SimpleDateFormat(pattern, Locale.FRANCE).apply { timeZone = TimeZone.getTimeZone("CET") }
            put("event.issue_date", formatter.format(it))
        }
        put("event.front_ids", frontIds)
    }

    companion object {
        @JvmStatic
        fun includingFrontIds(issueDate: Date?, vararg frontIds: String) = ArticlesReadEvent(issueDate, frontIds.toList())
    }
}
