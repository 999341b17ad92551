package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when the user's boolean preference named key holds value. The user's preferences are
 * set before matching; while they are unset, or the preference is not a boolean, the filter never
 * matches.
 */
@Parcelize
class UserPrefsBoolStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: Boolean
) : StreamFilter() {

    constructor() : this(mutableListOf("user_prefs_bool"), "", true)

    @IgnoredOnParcel
    @Transient
    var preferences: Map<String, Any?>? = null

    override fun matches(): Boolean = (preferences?.get(key) as? Boolean)?.let { it == value } ?: false
}
