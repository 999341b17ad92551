/*
 * Analytics properties for a card: title, date and an id defaulting to 0.
 */
package com.torralio.morning.analytics.model

import java.util.Date
import unnamed.BaseProperties

data class CardProperties(val title: String?, val date: Date?, val id: Int? = 0) : BaseProperties()
