/*
 * Decides whether a stream filter applies based on the current user's account flags. Each entry of
 * statuses is matched against a UserStatus key and evaluated through userInfoProvider's userInfo,
 * and mode chooses whether any entry or all entries must hold. The provider is transient, so it
 * has to be assigned after deserialization, otherwise every status evaluates to false.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import unnamed.Json
import unnamed.JsonClass
import unnamed.UserInfoProvider
import unnamed.UserMode

@JsonClass(generateAdapter = true)
class UserStatusStreamFilter(@Json(name = "statuses") val statuses: List<String> = ArrayList(),
                             @Json(name = "mode")val mode: UserMode = UserMode.ANY,
                             @Transient var userInfoProvider: UserInfoProvider? = null) : StreamFilter() {

    override fun matches(): Boolean {
        // An empty statuses list gives false under ANY but true under ALL.
        return when (mode) {
            UserMode.ANY -> statuses.any { matchesStatus(it) }
            UserMode.ALL -> statuses.all { matchesStatus(it) }
        }
    }

    fun matchesStatus(status: String): Boolean {
        userInfoProvider?: return false
        return when (status) {
            UserStatus.IS_LOGGED_IN.nameKey -> userInfoProvider?.userInfo()?.isLoggedIn() ?: false
            UserStatus.IS_PREMIUM.nameKey -> userInfoProvider?.userInfo()?.isPremium() ?: false
            UserStatus.IS_SUBSCRIBER.nameKey -> userInfoProvider?.userInfo()?.isSubscriber() ?: false
            UserStatus.HAS_ACTIVE_SUBSCRIPTION.nameKey -> userInfoProvider?.userInfo()?.hasActiveSubscription() ?: false

            // Negated statuses default to true when userInfo() yields null; a null provider has
            // already returned false above.
            UserStatus.IS_NOT_LOGGED_IN.nameKey -> userInfoProvider?.userInfo()?.isLoggedIn()?.not() ?: true
            UserStatus.IS_NOT_PREMIUM.nameKey -> userInfoProvider?.userInfo()?.isPremium()?.not() ?: true
            UserStatus.IS_NOT_SUBSCRIBER.nameKey -> userInfoProvider?.userInfo()?.isSubscriber()?.not() ?: true
            UserStatus.NO_ACTIVE_SUBSCRIPTION.nameKey -> userInfoProvider?.userInfo()?.hasActiveSubscription()?.not() ?: true

            else -> false
        }
    }
}
