package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The reader's selection list is shown again: the whole selection, or the partial one in
 * selection mode. [issueDate] is the date of the edition.
 */
class ResumeEvent(val issueDate: Date?, val isSelectionMode: Boolean) : AnalyticsEventBase() {

    override val eventName: String
        get() = if (isSelectionMode) "user_partial_selection_display" else "user_selection_display"

    /**
     * The issue date as the other selection events send it: "yyyyMMdd" for piano, "yyyy-MM-dd"
     * for the others, in Paris time. A null date leaves the key out.
     */
    override fun propertiesFor(provider: String): Map<String, Any?> = buildMap {
        issueDate?.let {
            val pattern = if (provider == "piano") "yyyyMMdd" else "yyyy-MM-dd"
            val formatter = SimpleDateFormat(pattern, Locale.FRANCE).apply { timeZone = TimeZone.getTimeZone("CET") }
            put("event.issue_date", formatter.format(it))
        }
    }
}
