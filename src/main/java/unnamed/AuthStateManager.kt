package unnamed

import android.webkit.CookieManager
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * Follows the user's login state for the whole app: when the user logs out, the web cookies that
 * user.logout_cookies names (url and cookie names) are expired, so that the pages shown in web
 * views don't keep the old session.
 */
class AuthStateManager(
    private val userInfoService: UserInfoService,
    private val confManager: ConfManager<Configuration>
) {

    private val listener: (UserInfo, UserInfo) -> Unit = { previous, current ->
        if (previous.isLoggedIn() && !current.isLoggedIn()) {
            clearLogoutCookies()
        }
    }

    init {
        userInfoService.addListener(listener)
    }

    fun clearLogoutCookies() {
        val cookieManager = CookieManager.getInstance()
        for (list in confManager.getConf().user?.logoutCookies.orEmpty()) {
            val url = list.url ?: continue
            for (name in list.cookies.orEmpty()) {
                cookieManager.setCookie(url, "$name=; Max-Age=0")
            }
        }
        cookieManager.flush()
    }
}
