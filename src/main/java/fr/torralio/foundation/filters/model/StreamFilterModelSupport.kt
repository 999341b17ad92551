package fr.torralio.foundation.filters.model

import unnamed.UserInfo

/*
 * The user's flags under the names UserStatusStreamFilter reads: the same values as UserInfo's
 * own accessors.
 */

internal val UserInfo.isLoggedIn: Boolean
    get() = isLoggedIn()

internal val UserInfo.isPremium: Boolean
    get() = isPremium()

internal val UserInfo.isSubscriber: Boolean
    get() = isSubscriber()

internal val UserInfo.hasActiveSubscription: Boolean
    get() = hasActiveSubscription()
