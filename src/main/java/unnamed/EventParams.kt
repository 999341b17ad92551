/*
 * Supplies an analytics event's name, parameters and per-provider items, chosen by `kind`. Kinds 0
 * and 1 hand `extra` through as the parameter map and filter a `payload` list of `TrackedItem` by
 * provider key. Any other kind builds an issue date from `payload` and a kept-articles count from
 * `extra`.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventParams(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : AnalyticsEventBase() {
    public override fun buildParams(provider: String): Map<String, Any> =
        when (kind) {
            // For kinds 0 and 1, `extra` must be a `Map<String, Any>`, or the cast throws.
            0 -> extra as Map<String, Any>
            1 -> extra as Map<String, Any>
            else ->
                buildMap {
                    val issueDate = payload as Date?
                    val formatter =
                        if (provider == "piano") {
                            SimpleDateFormat("yyyyMMdd", Locale.FRANCE).apply {
                                TimeZone.getTimeZone("CET")?.let { this.timeZone = it }
                            }
                        } else {
                            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).apply {
                                TimeZone.getTimeZone("CET")?.let { this.timeZone = it }
                            }
                        }
                    // A null `payload` omits the issue date, but the count is always added and
                    // `extra` must be an `Int`.
                    issueDate?.let {
                        put("event.issue_date", formatter.format(it))
                    }
                    put("event.articles_kept_count", extra as Int)
                }
        }

    public override val eventName:
        String get() =
        when (kind) {
            0 -> "generic"
            1 -> "share_article_action"
            else -> "selection_completed"
        }

    public override fun filterByKey(providerKey: String): List<Any?> =
        when (kind) {
            // Keeps only items whose `providerKey()` equals the requested key; a null `payload`
            // yields an empty list, and every element must be a `TrackedItem`.
            0 -> (payload as List<Any?>?)?.filter { (it as TrackedItem).providerKey() == providerKey } ?: emptyList()
            1 -> (payload as List<Any?>?)?.filter { (it as TrackedItem).providerKey() == providerKey } ?: emptyList()
            else -> super.filterByKey(providerKey)
        }
}

/**
 * The share event is the kind-1 event ("share_article_action"): tags, then properties.
 */
typealias ShareEvent = EventParams
