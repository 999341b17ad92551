package com.torralio.android.analytics

/**
 * Properties sent with a [com.torralio.android.analytics.events.Page] or
 * [com.torralio.android.analytics.events.Track] event; subclasses carry the values.
 */
open class Properties
