package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

// The names FavoriteToggleContinuation uses on the favourite call's result, the user service and
// the analytics.

/** A favourite added or removed. */
typealias AddSuccess = ApiSuccess

/** The signed-in user's information. */
val UserInfoServiceImpl.account: UserInfo
    get() = userInfo

/** Sends [event] to the analytics providers, as coming from [source]. */
fun AnalyticsTracker.dispatch(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)
