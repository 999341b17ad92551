package unnamed

/**
 * The JSON name of an analytics event's field (the article page's tagEvent, read by Gson).
 */
typealias AnalyticsField = com.google.gson.annotations.SerializedName
