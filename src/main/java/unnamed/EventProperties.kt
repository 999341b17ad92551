package unnamed

/**
 * The properties an analytics event of the classic screens carries (a selection, a share...).
 */
typealias EventProperties = com.torralio.android.analytics.Properties
