package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import com.torralio.morning.refonte.configuration.model.other.SubscriptionKiosk

typealias DividerInset = CardSize

typealias ItemDecorationBase = RecyclerView.ItemDecoration

typealias RecyclerViewState = RecyclerView.State

typealias ItemLayoutParams = RecyclerView.LayoutParams

/** The user's state as the kiosk's divider reads it. */
val UserInfoServiceImpl.userState: UserInfo
    get() = userInfo

/** The kiosk's subscription banner (kiosk_header). */
val SubscriptionConfiguration.banner: SubscriptionKiosk?
    get() = kiosk
