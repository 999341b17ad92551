/*
 * Event property holder; @JvmOverloads gives Java callers constructors that omit the trailing
 * optional fields, which default to null.
 */
package com.torralio.morning.analytics.model

import java.util.Date

import unnamed.EventProperties

class SelectionProperties @JvmOverloads constructor(
        val amplitude: Map<String, String>,
        val widthPixels: Int? = null,
        val partial: Boolean? = null,
        val date: Date? = null) : EventProperties()
