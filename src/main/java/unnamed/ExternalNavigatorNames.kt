package unnamed

import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo

// ExternalNavigator's names for members the built classes carry under other names.

/** The user's settings as the navigator reads them: the current user info. */
val UserInfoService.settings: UserInfo get() = userInfo

/** The analytics source's name the navigation request carries. */
val NavigationInfo.sourceName: String? get() = analyticsSource

/** The current configuration. */
fun <T : Any> ConfManager<T>.get(): T = getConf()
