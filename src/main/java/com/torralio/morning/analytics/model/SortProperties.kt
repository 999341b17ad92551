/*
 * Event property holder carrying two required flags, keep and swipe.
 */
package com.torralio.morning.analytics.model

import unnamed.EventProperties

data class SortProperties(val keep: Boolean, val swipe: Boolean) : EventProperties()
