/*
 * Holds the optional "handle_action_allowed_domains" value as a single unparsed string.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomBrowserConfiguration(
    @Json(name = "handle_action_allowed_domains") val handleActionAllowedDomains: String? = null
)
