package com.torralio.android.analytics.events

import com.torralio.android.analytics.Properties

/**
 * Used to track page displaying one or more of:
 *
 * @param value View controller name, page, ...
 * @param properties Additional properties to add
 */
class Page(val value: String, val properties: Properties = Properties())
