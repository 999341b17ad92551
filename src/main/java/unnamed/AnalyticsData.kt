package unnamed

/**
 * Analytics values of a page (key to value), carried in a Parcel with writeValue/readValue.
 */
typealias AnalyticsData = HashMap<String, Any?>
