/*
 * Event property holder with an optional title and id, both defaulting to null.
 */
package com.torralio.morning.analytics.model

import unnamed.EventProperties

data class ShareProperties(val title: String? = null, val id: Int? = null) : EventProperties()
