/*
 * Mutable analytics properties: an event title, extra string pairs and widthPixels, all defaulting
 * to null.
 */
package com.torralio.morning.analytics.model

import unnamed.BaseProperties

data class CappingProperties (var titleEvent : String? = null, var additionalProperties : Map<String, String>? = null, var widthPixels: Int? = null) : BaseProperties()
