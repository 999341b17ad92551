package unnamed

import fr.torralio.foundation.navigation.data.StackRoute
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torralio.android.common.webview.UrlOpenMode
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.HashMap

/**
 * The screens the app can open. Each request carries a NavigationInfo, which the opened screen
 * finds in its arguments. The editorial pages route through it too.
 */
interface NavigationController : EditorialRouter {

    /** The routes shown, stack by stack (the pager keeps its state in them). */
    val stackRoutes: List<StackRoute>

    fun openEditorialPager(articleFrontId: String?, articleList: List<Article>, navigationInfo: NavigationInfo)

    fun openChangePassword(navigationInfo: NavigationInfo, withTemporaryClear: Boolean)

    fun openElementsList(navigationInfo: NavigationInfo, edition: Edition, partial: Boolean)

    fun openGoogleAdsPrestitial()

    fun openGoogleLogin(intent: Intent, additionalInfo: HashMap<String?, Any?>, navigationInfo: NavigationInfo)

    fun openGoogleSignUp(intent: Intent, additionalInfo: HashMap<String?, Any?>, navigationInfo: NavigationInfo)

    fun openKiosk(navigationInfo: NavigationInfo)

    fun openLogin(navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean)

    fun openLostPassword(uri: Uri, navigationInfo: NavigationInfo, withTemporaryClear: Boolean)

    fun openNotificationSettings(currentActivity: Activity?): Boolean

    fun openPostSubscription(navigationInfo: NavigationInfo)

    fun openResetPassword(uri: Uri, navigationInfo: NavigationInfo, withTemporaryClear: Boolean)

    fun openSelection(navigationInfo: NavigationInfo, edition: Edition, skipExpirationDate: Boolean)

    fun openSettings(navigationInfo: NavigationInfo)

    fun openSignUp(navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean)

    fun openSubscription(navigationInfo: NavigationInfo, withTemporaryClear: Boolean)

    fun openSubscriptionDeeplink(
        currentActivity: Activity,
        navigationInfo: NavigationInfo,
        source: String?,
        withTemporaryClear: Boolean
    )

    fun openSupport(currentActivity: Activity?, navigationInfo: NavigationInfo, withTemporaryClear: Boolean)

    fun openCustomBrowser(uri: Uri, navigationInfo: NavigationInfo, restrictionMode: Boolean)

    /**
     * Opens the screen an app-scheme or web link names; false when none does.
     */
    fun handleScheme(schemeEvent: SchemeEvent, currentActivity: Activity): Boolean

    fun openUrl(
        url: String,
        currentActivity: Activity?,
        urlMode: UrlOpenMode,
        restrictionMode: Boolean,
        navigationInfo: NavigationInfo
    ): Boolean
}
