/*
 * Optional analytics properties for account events: screen width in pixels, a source and an
 * external source.
 */
package com.torralio.android.account.analytics

import com.torralio.android.analytics.Properties

data class LMDAccountProperties(
    var widthPixels: Int? = null,
    var source: String? = null,
    val externalSource: String? = null
) : Properties()
