package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import unnamed.UserMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserServicesStreamFilter(
    @Json(name = "services")
    val services: List<String> = ArrayList(),

    @Json(name = "mode")
    val mode: UserMode = UserMode.ANY,

    /** The user's services, injected before filtering */
    @Transient
    var userServices: List<String>? = null
) : StreamFilter() {

    override fun matches(): Boolean {

        // not set up: the user services have not been injected
        val intersection: List<String>? = userServices
        if (intersection == null) {
            return false
        }

        // any: one of the user services is listed, all: every listed service is a user service
        return when (mode) {
            // This is true when at least one injected service is listed; an empty list on either
            // side gives false.
            UserMode.ANY -> intersection.any { it in services }
            // An empty services list always matches here, since every list contains all of an
            // empty one.
            UserMode.ALL -> intersection.containsAll(services)
        }
    }
}
