/*
 * Holds a campaign id, URI and show flag as analytics properties.
 */
package com.torralio.morning.analytics.model

import unnamed.BaseProperties

data class AutoPromoProperties(val campaignId: String?, val uri: String?, val show: Boolean) : BaseProperties()
