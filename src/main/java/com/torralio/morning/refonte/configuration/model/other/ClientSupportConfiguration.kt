package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Customer support contact: the e-mail sent from the app (address, subject, phone line in the
 * body, body format "html" or text).
 */
@JsonClass(generateAdapter = true)
data class ClientSupportConfiguration(
    @Json(name = "active") val isActive: Boolean? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "subject") val subject: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "format") val format: String? = null
)
