package unnamed

import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import com.torralio.morning.refonte.configuration.model.other.SubscriptionKiosk

typealias DividerInset = CardSize

/** The user's state as the kiosk's divider reads it. */
val UserInfoServiceImpl.userState: UserInfo
    get() = userInfo

/** The kiosk's subscription banner (kiosk_header). */
val SubscriptionConfiguration.banner: SubscriptionKiosk?
    get() = kiosk
