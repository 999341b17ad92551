/*
 * Tests configured status strings against the current user's login, premium and subscription
 * flags. matches runs matchesStatus on each configured string and combines the results by mode.
 * matchesStatus maps each known status value to a flag or its negation. It returns false for an
 * unrecognised string or when there is no context or user info.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import unnamed.FilterMode
import unnamed.Json
import unnamed.JsonClass
import unnamed.StreamFilterContextImpl
import unnamed.UserInfoServiceImpl
import unnamed.UserStatus

@Parcelize
@JsonClass(generateAdapter = true)
class UserStatusStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "statuses")
    val statuses: List<String>,
    @Json(name = "mode")
    val mode: FilterMode
) : StreamFilter() {

    /**
     * Defaults are type "user_status", no statuses and ANY. With an empty list, ANY gives false
     * and ALL gives true (0 equals 0) even without a context, because matchesStatus is never
     * called.
     */
    constructor() : this(
        types = mutableListOf("user_status"),
        statuses = arrayListOf(),
        mode = FilterMode.ANY
    )

    override fun matches(): Boolean {
        return when (mode) {
            // The search stops at the first status that holds.
            FilterMode.ANY -> statuses.firstOrNull { matchesStatus(it) } != null
            // Every status is evaluated, and the filter matches only if none failed. For example,
            // two statuses of which one holds give 1 ≠ 2, which is false.
            FilterMode.ALL -> statuses
                .filter { matchesStatus(it) }
                .let { it.size == statuses.size }
        }
    }

    /**
     * The user info is looked up again on each call, once per configured status.
     */
    fun matchesStatus(status: String): Boolean {
        return context
            ?.let { ((it as StreamFilterContextImpl).userInfoService as UserInfoServiceImpl).userInfo }
            ?.run {
                // An unrecognised status string gives false, so under ALL a single unknown entry
                // makes the whole filter fail.
                when (status) {
                    UserStatus.IS_LOGGED_IN.value -> isLoggedIn
                    UserStatus.IS_PREMIUM.value -> isPremium
                    UserStatus.IS_SUBSCRIBER.value -> isSubscriber
                    UserStatus.HAS_ACTIVE_SUBSCRIPTION.value -> hasActiveSubscription
                    UserStatus.IS_NOT_LOGGED_IN.value -> !isLoggedIn
                    UserStatus.IS_NOT_PREMIUM.value -> !isPremium
                    UserStatus.IS_NOT_SUBSCRIBER.value -> !isSubscriber
                    UserStatus.NO_ACTIVE_SUBSCRIPTION.value -> !hasActiveSubscription
                    else -> false
                }
            } ?: false
    }
}
