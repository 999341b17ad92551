/*
 * Event property holder carrying an optional date and a required article count.
 */
package com.torralio.morning.analytics.model

import java.util.Date

import unnamed.EventProperties

data class SelectionEndProperties(val date: Date? = null, val numberOfArticles: Int) : EventProperties()
