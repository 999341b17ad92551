/*
 * Wraps an Event with an optional id as analytics properties.
 */
package com.torralio.morning.analytics.model

import unnamed.BaseProperties

data class GenericProperties(val event: Event, val id: Int? = null) : BaseProperties()
