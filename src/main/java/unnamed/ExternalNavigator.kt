/*
 * Turns the app's navigation requests (login, sign-up, subscription, settings, editorial pages,
 * browsers, support email) into routes and hands them to lifecycleTracker, which also serves as
 * the route controller. Most open methods follow one path: they build a map of type arguments that
 * usually carries the caller's NavigationInfo under
 * "lmd_navigation_controller_arg_navigation_info", wrap it in a route hosted by MainActivity with
 * a transition, and pass it to lifecycleTracker.navigate with a clear mode. With
 * withTemporaryClear set, a method first pushes Settings and then navigates with a null clear
 * mode, so the target lands over Settings. Links go through handleScheme, which sends the holder's
 * schemes to deeplink handling and http/https to universal-link handling. Several members cast
 * lifecycleTracker to RouteControllerImpl, so they need that runtime type.
 */
package unnamed

import fr.torralio.foundation.navigation.data.StackRoute
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

import com.torralio.android.common.webview.UrlOpenMode
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.main.MainActivity

import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.googleads.GoogleAdsActivity
import fr.torralio.settings.settings.Parameters
import fr.torralio.settings.settings.ViewSource
import fr.torralio.settings.settings.ViewState

import java.util.HashMap

/**
 * Two configuration sources are injected: openSupport reads confManagerHolder.confManager, while
 * handleScheme, openSubscriptionDeeplink and the link helpers use the confManager parameter
 * directly.
 */
class ExternalNavigator(
    val context: Context,
    val lifecycleTracker: LifecycleTracker,
    private val userInfoService: UserInfoService,
    private val confManagerHolder: ConfManagerHolder,
    private val trackingPropertiesRenderer: TrackingPropertiesRenderer,
    private val uuidGenerator: UuidGenerator,
    private val adsSettings: AdsSettings,
    private val confManager: ConfManager<Configuration>,
    private val universalLinkHolder: SchemeHolder,
    private val deeplinkHandler: DeeplinkHandler,
    private val universalLinkHandler: UniversalLinkHandler
) : NavigationController {

    /**
     * Returns lifecycleTracker itself, so the navigator and the lifecycle tracker are one object,
     * and routes pushed here show up in stackRoutes.
     */
    override val navigator: RouteController
        get() = lifecycleTracker

    /**
     * The cast throws ClassCastException if lifecycleTracker is not a RouteControllerImpl. The
     * same holds for resetNavigation, dismissDialogs and handleLoginResult.
     */
    override val stackRoutes: List<StackRoute>
        get() = (lifecycleTracker as RouteControllerImpl).stackRoutes

     /**
      * Closes the route shown on top (the tutorial's close button).
      */
     fun close() {
        lifecycleTracker.onBackPressed()
    }

     /**
      * Once the loading screen has the editions: the kiosk becomes the only route.
      */
     fun reset() {
        // Only clearMode is set on the new NavigationInfo; its other fields keep whatever defaults
        // NavigationInfo declares.
        openKiosk(NavigationInfo(clearMode = NavigationClearMode.CLEAR))
    }

     fun clearPendingRoute() {
        // Same effect as setPendingRoute(null).
        lifecycleTracker.setPendingRoute(null)
    }
    fun setPendingRoute(route: String?) {
        lifecycleTracker.setPendingRoute(route)
    }

    /**
     * With CLEAR, every route of the navigation is dropped (fragments and dialogs).
     */
    fun resetNavigation(navigationInfo: NavigationInfo) {
        // Any other clear mode, null included, leaves every route in place.
        if (navigationInfo.clearMode == NavigationClearMode.CLEAR) {
            (lifecycleTracker as RouteControllerImpl).clear()
        }
    }

    fun dismissDialogs() {
        (lifecycleTracker as RouteControllerImpl).dismissDialogs()
    }

    /**
     * A login that comes back with a link (the page it was asked from) opens that link; otherwise
     * the current screen stays, and follows the user change through its own listeners.
     */
    fun handleLoginResult(data: Intent, arguments: Bundle?, navigationInfo: NavigationInfo) {
        // Returns without navigating when the result Intent has no data URI or the controller has
        // no current activity. Otherwise the URI is sent through handleScheme with no analytics
        // source, and its Boolean result is dropped.
        val uri = data.data ?: return
        val activity = (lifecycleTracker as RouteControllerImpl).activity ?: return
        handleScheme(SchemeEvent(uri, null), activity)
    }

    /**
     * A subscription that went through shows the post-subscription screen.
     */
    fun handleSubscriptionResult(data: Intent, arguments: Bundle?, navigationInfo: NavigationInfo) {
        // openPostSubscription navigates with a null clear mode, so the screens below stay in the
        // stack.
        openPostSubscription(navigationInfo)
    }

    /**
     * Opens a link of the editorial pages through the app's scheme handling.
     */
    fun navigate(schemeEvent: SchemeEvent, activity: FragmentActivity) {
        // The Boolean returned by handleScheme is dropped, so callers can't tell whether the link
        // was handled.
        handleScheme(schemeEvent, activity)
    }

    /**
     * An event of the editorial pages (the name of a sheet they show or were clicked in). Nothing
     * in the app listens to them: they are logged.
     */
    fun sendEvent(event: String) {
        LogHolder.broadcastInfo(event)
    }

    /**
     * An editorial page was shown; the navigation keeps nothing of it.
     */
    fun onFragmentShown() {
    }

    override fun handleScheme(schemeEvent: SchemeEvent, currentActivity: Activity): Boolean {
        val scheme = schemeEvent.uri.scheme?.lowercase()
        if (scheme?.lowercase() in universalLinkHolder.schemes) {
            return AppUtils.handleDeeplink(this, schemeEvent, confManager, currentActivity)
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            return AppUtils.handleUniversalLink(
                router = this,
                schemeEvent = schemeEvent,
                schemeHolder = universalLinkHolder,
                confManager = confManager,
                deeplinkHandler = deeplinkHandler,
                universalLinkHandler = universalLinkHandler,
                activity = currentActivity
            )
        }
        return false
    }

     /**
      * Both conditions are needed: a subscriber whose session has expired counts as not
      * subscribed, and openSubscription then shows the subscription screen instead of the redirect
      * dialog.
      */
     fun isSubscriptionState(): Boolean = userInfoService.settings.isSubscriber() && !userInfoService.settings.isSessionExpired()

    override fun openEditorialPager(
        articleFrontId: String?,
        articleList: List<Article>,
        navigationInfo: NavigationInfo
    ) {
        // Articles with a null frontId are dropped, so the pager can hold fewer pages than
        // articleList.
        val articleIdList = articleList.mapNotNull { article -> article.frontId }.toMutableList()

        // The requested article is put first when the list doesn't contain it
        if (articleList.firstOrNull { it.frontId == articleFrontId } == null && articleFrontId != null) {
            // Example: articles [A, B] with requested id C give [C, A, B]. With requested id B the
            // list stays [A, B], so the requested article keeps its place. A null requested id
            // adds nothing.
            articleIdList.add(0, articleFrontId)
        }

        // The generated id is passed as "editorial.uuid" and is built from
        // EditorialPagerFragment's simple name.
        val editorialId = uuidGenerator.generate(EditorialPagerFragment::class.java.simpleName)
        // Each id looks up the first article with that frontId for its audio. A prepended id that
        // is not in articleList gets null audio. Duplicate frontIds give separate elements that
        // share the first match's audio.
        val elements: List<EditorialElement> = articleIdList.map { articleId ->
            EditorialElement(
                id = articleId,
                // The article's audio (its edition entry's "audio") goes with it, for the page's listen action.
                content = EditorialTemplateContent("element", mapOf("id" to articleId, "audio" to articleList.firstOrNull { it.frontId == articleId }?.element?.lmmTextToSpeechContent))
            )
        }

        // pagerId carries the requested id, which may be null, and the interstitial ad is switched
        // off for this pager.
        val typeArguments = mapOf(
            "editorial.uuid" to editorialId,
            "editorial.editorial_configuration" to EditorialConfiguration.EditorialArticleConfiguration(pagerId = articleFrontId, elements = elements),
            "editorial.enable_ads_interstitial" to false,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = EditorialPagerFragment::class.java.name,
            destinationKey = "EditorialPagerFragment",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )

        // Uses the caller's clear mode as is. The pager always opens with a bottom-sheet
        // transition.
        lifecycleTracker.navigate(route, clearMode = navigationInfo.clearMode)
    }

    override fun openChangePassword(navigationInfo: NavigationInfo, withTemporaryClear: Boolean) {
        // Change password needs a logged-in user. A logged-out user gets an alert log and is sent
        // to Settings instead.
        if (!userInfoService.settings.isLoggedIn()) {
            LogHolder.broadcastAlert()
            openSettings(navigationInfo)
        } else {
            // With the temporary clear, Settings is pushed first and the change-password screen
            // follows with a null clear mode. Without it, the caller's clear mode applies.
            val navClearMode = if (withTemporaryClear) {
                openSettings(navigationInfo)
                null
            } else navigationInfo.clearMode

            val typeArguments = mapOf(
                "view_state" to ViewState(ScreenType.CHANGE_PASSWORD, ViewSource(ViewSourceType.CHANGE_PASSWORD, navigationInfo.sourceName)),
                "lmd_navigation_controller_arg_navigation_info" to navigationInfo
            )

            val route = FragmentRoute(
                hostFragmentPath = MainActivity::class.java.name,
                destinationPath = ChangePasswordFragment::class.java.name,
                destinationKey = ScreenType.CHANGE_PASSWORD.name,
                typeArguments = typeArguments,
                fragmentTransition = AppUtils.createSlideRightTransition(this)
            )
            lifecycleTracker.navigate(route, clearMode = navClearMode)
        }
    }

    /**
     * partial goes both into the arguments and into the transition choice: a slide from the right
     * when partial, a bottom sheet otherwise.
     */
    override fun openElementsList(navigationInfo: NavigationInfo, edition: Edition, partial: Boolean) {

        val typeArguments = mapOf(
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo,
            "extra_edition" to edition,
            "elements_list_fragment.partial" to partial
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = ElementsListFragment::class.java.name,
            destinationKey = "ElementsListFragment",
            typeArguments = typeArguments,
            fragmentTransition = if (partial) {
                AppUtils.createSlideRightTransition(this)
            } else {
                AppUtils.createBottomSheetTransition(this)
            }
        )
        lifecycleTracker.navigate(route, navigationInfo.clearMode)
    }

    /**
     * Unlike the other routes, this one launches an activity and carries no NavigationInfo, only
     * the prestitial ads mode.
     */
    override fun openGoogleAdsPrestitial() {
        val typeArguments = mapOf(
            "google_ads_mode" to AdsMode.PRESTITIAL
        )

        val route = ActivityRoute(
            activityPath = GoogleAdsActivity::class.java.name,
            destinationKey = "GOOGLE_ADS_PRESTITIAL",
            typeArguments = typeArguments,
            activityTransition = AppUtils.createBottomSheetTransition(this)
        )

        lifecycleTracker.launchActivity(route)
    }

    /**
     * The view source is the fixed "externalSource", not navigationInfo.sourceName. The clear mode
     * is always null, whatever navigationInfo holds.
     */
    override fun openGoogleLogin(intent: Intent, additionalInfo: HashMap<String?, Any?>, navigationInfo: NavigationInfo) {
        val typeArguments = mapOf(
            "view_state" to ViewState(
                ScreenType.LOGIN_GOOGLE_SIGN_IN,
                ViewSource(ViewSourceType.SCHEME, "externalSource"),
                params = Parameters.GoogleParameters(intent)
            ),
            "arg_additional_info" to additionalInfo,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = AuthenticationSettingsFragment::class.java.name,
            destinationKey = "GOOGLE_LOGIN",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )
        lifecycleTracker.navigate(route, clearMode = null)
    }

    /**
     * Matches openGoogleLogin except for the SIGN_UP_GOOGLE_SIGN_IN screen type. It uses the same
     * "GOOGLE_LOGIN" destination key and the same null clear mode.
     */
    override fun openGoogleSignUp(intent: Intent, additionalInfo: HashMap<String?, Any?>, navigationInfo: NavigationInfo) {

        val typeArguments = mapOf(
            "view_state" to ViewState(
                ScreenType.SIGN_UP_GOOGLE_SIGN_IN,
                ViewSource(ViewSourceType.SCHEME, "externalSource"),
                params = Parameters.GoogleParameters(intent)
            ),
            "arg_additional_info" to additionalInfo,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = AuthenticationSettingsFragment::class.java.name,
            destinationKey = "GOOGLE_LOGIN",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )

        lifecycleTracker.navigate(route, clearMode = null)
    }

    /**
     * No transition is given, and the caller's clear mode applies. reset() calls this with CLEAR
     * so the kiosk becomes the whole stack.
     */
    override fun openKiosk(navigationInfo: NavigationInfo) {
        val typeArguments = mapOf(
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = KioskFragment::class.java.name,
            destinationKey = "KioskFragment",
            typeArguments = typeArguments,
            fragmentTransition = null
        )

        lifecycleTracker.navigate(route, clearMode = navigationInfo.clearMode)
    }

    /**
     * The login screen opens only for a logged-out user. This check is the reverse of the one in
     * openChangePassword.
     */
    override fun openLogin(navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) {
        if (!userInfoService.settings.isLoggedIn()) {
            val navClearMode = if (withTemporaryClear) {
                //Use Settings as temporary NavigationClearMode
                openSettings(navigationInfo)
                null
            } else navigationInfo.clearMode
            // A null source leaves "arg_additional_info" mapped to null. A source "x" gives
            // {"register_source": "x"}.
            val additionalInfo = source?.let {
                hashMapOf("register_source" to it)
            }

            val typeArguments = mapOf(
                "view_state" to ViewState(ScreenType.LOGIN, ViewSource(ViewSourceType.SCHEME, navigationInfo.sourceName)),
                "arg_additional_info" to additionalInfo,
                "lmd_navigation_controller_arg_navigation_info" to navigationInfo
            )

            val route = FragmentRoute(
                hostFragmentPath = MainActivity::class.java.name,
                destinationPath = AuthenticationSettingsFragment::class.java.name,
                destinationKey = "LOGIN",
                typeArguments = typeArguments,
                fragmentTransition = AppUtils.createBottomSheetTransition(this)
            )

            lifecycleTracker.navigate(route, clearMode = navClearMode)
        } else {
            // An already logged-in user gets an alert log and Settings instead of the login
            // screen.
            LogHolder.broadcastAlert()
            openSettings(navigationInfo = navigationInfo)
        }
    }

    /**
     * There is no login check here. It opens PasswordFragment in REQUEST mode with the given URI,
     * the same fragment openResetPassword opens in RESET mode.
     */
    override fun openLostPassword(uri: Uri, navigationInfo: NavigationInfo, withTemporaryClear: Boolean) {
        val navClearMode = if (withTemporaryClear) {
            openSettings(navigationInfo)
            null
        } else navigationInfo.clearMode

        val typeArguments = mapOf(
            "args_mode" to PasswordMode.REQUEST,
            "args_uri" to uri,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = PasswordFragment::class.java.name,
            destinationKey = "LOST_PASSWORD",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )

        lifecycleTracker.navigate(route, clearMode = navClearMode)
    }

    /**
     * The request goes to the system notification settings for the current activity's package.
     * Because it is started for a result, the outcome comes back to currentActivity.
     */
    override fun openNotificationSettings(currentActivity: Activity?): Boolean {
        if (currentActivity != null) {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, currentActivity.packageName)
            }
            currentActivity.startActivityForResult(intent, 42888)
            return true
        } else {
            // Without an activity, nothing is started: an alert is logged and false tells the
            // caller the screen did not open.
            LogHolder.broadcastAlert()
            return false
        }
    }

    /**
     * The view source is the fixed "externalSource". The clear mode is always null, so the
     * post-subscription screen stacks on the current one.
     */
    override fun openPostSubscription(navigationInfo: NavigationInfo) {
        val typeArguments = mapOf(
            "view_state" to ViewState(
                ScreenType.POST_SUBSCRIPTION,
                ViewSource(ViewSourceType.POST_SUBSCRIPTION, "externalSource")
            ),
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = PostSubscriptionFragment::class.java.name,
            destinationKey = "POST_SUBSCRIPTION",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )
        lifecycleTracker.navigate(route, clearMode = null)
    }

    /**
     * Shown as a dialog rather than a pushed fragment. Subscription state is not checked here;
     * openSubscription and openSubscriptionDeeplink check it before calling.
     */
    fun openSubscriptionRedirect(navigationInfo: NavigationInfo) {
        val typeArguments = mapOf(
            "IncitementFragmentArguments.ARG_INCITEMENT_MODE" to IncitementMode.REDIRECT,
            "IncitementFragmentArguments.ARG_CONFIGURATION_NAME" to "subscription",
            "IncitementFragmentArguments.ARG_ANALYTICS_DATA" to null,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        // The card size picks the dialog class: L and XL give SubscriptionRedirectAltDialog, and
        // every other size gives SubscriptionRedirectDialog. Both share the destination key and
        // the arguments.
        when(DeviceUtils.getCardSize(context)){
            CardSize.L, CardSize.XL -> {
                lifecycleTracker.showDialog(
                    DialogRoute(
                        hostFragmentPath = MainActivity::class.java.name,
                        destinationPath = SubscriptionRedirectAltDialog::class.java.name,
                        destinationKey = "SUBSCRIPTION_REDIRECT_WALL",
                        typeArguments = typeArguments
                    )
                )
            }
            else -> {
                lifecycleTracker.showDialog(
                    DialogRoute(
                        hostFragmentPath = MainActivity::class.java.name,
                        destinationPath = SubscriptionRedirectDialog::class.java.name,
                        destinationKey = "SUBSCRIPTION_REDIRECT_WALL",
                        typeArguments = typeArguments
                    )
                )
            }
        }
    }

    /**
     * Same pattern as openLostPassword, with PasswordMode.RESET and the "RESET_PASSWORD" key.
     */
    override fun openResetPassword(uri: Uri, navigationInfo: NavigationInfo, withTemporaryClear: Boolean) {
        val navClearMode = if (withTemporaryClear) {
            openSettings(navigationInfo)
            null
        } else navigationInfo.clearMode

        val typeArguments = mapOf(
            "args_mode" to PasswordMode.RESET,
            "args_uri" to uri,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = PasswordFragment::class.java.name,
            destinationKey = "RESET_PASSWORD",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )

        lifecycleTracker.navigate(route, clearMode = navClearMode)
    }

    /**
     * skipExpirationDate is passed through to SelectionFragment. The caller's clear mode applies.
     */
    override fun openSelection(navigationInfo: NavigationInfo, edition: Edition, skipExpirationDate: Boolean) {
        val typeArguments = mapOf(
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo,
            "extra_edition" to edition,
            "selection_fragment.skip_expiration_date" to skipExpirationDate
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = SelectionFragment::class.java.name,
            destinationKey = "SelectionFragment",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )
        lifecycleTracker.navigate(route, navigationInfo.clearMode)
    }

    /**
     * Navigates with a null clear mode whatever navigationInfo.clearMode holds. This is why the
     * temporary-clear step in other methods only pushes Settings on top.
     */
    override fun openSettings(navigationInfo: NavigationInfo) {
        val typeArguments = mapOf(
            "view_state" to ViewState(ScreenType.SETTINGS, ViewSource(ViewSourceType.SCHEME, navigationInfo.sourceName)),
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = SettingsFragment::class.java.name,
            destinationKey = "SETTINGS",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createSlideRightTransition(this)
        )
        lifecycleTracker.navigate(route, clearMode = null)
    }

    override fun openSignUp(navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) {
        // Three outcomes: logged in gives Settings; logged out with an expired session and a
        // stored email gives login; any other logged-out user gets the sign-up screen.
        if (!userInfoService.settings.isLoggedIn()){
            // Both conditions are needed. An empty or null stored email, or a session that has not
            // expired, continues to sign-up. Source and withTemporaryClear are forwarded to
            // openLogin unchanged.
            if (userInfoService.settings.getEmail()?.isNotEmpty() == true && userInfoService.settings.isSessionExpired()) {
                LogHolder.broadcastAlert()
                openLogin(navigationInfo = navigationInfo, source = source, withTemporaryClear = withTemporaryClear)
                return
            }
            val navClearMode = if (withTemporaryClear) {
                openSettings(navigationInfo)
                null
            } else navigationInfo.clearMode
            // Same "register_source" handling as openLogin: null when no source is given.
            val additionalInfo = source?.let {
                hashMapOf("register_source" to it)
            }

            val typeArguments = mapOf(
                "view_state" to ViewState(ScreenType.SIGN_UP, ViewSource(ViewSourceType.SCHEME, navigationInfo.sourceName)),
                "arg_additional_info" to additionalInfo,
                "lmd_navigation_controller_arg_navigation_info" to navigationInfo
            )

            val route = FragmentRoute(
                hostFragmentPath = MainActivity::class.java.name,
                destinationPath = AuthenticationSettingsFragment::class.java.name,
                destinationKey = "SIGN_UP",
                typeArguments = typeArguments,
                fragmentTransition = AppUtils.createBottomSheetTransition(this)
            )
            lifecycleTracker.navigate(route, clearMode = navClearMode)
        } else {
            LogHolder.broadcastAlert()
            openSettings(navigationInfo)
        }
    }

    override fun openSubscription(navigationInfo: NavigationInfo, withTemporaryClear: Boolean) {
        // A subscriber with a valid session gets the redirect dialog, and nothing is pushed.
        if (isSubscriptionState()) {
            openSubscriptionRedirect(navigationInfo = navigationInfo)
        } else {
            // When withTemporaryClear is true, Settings goes first and the subscription screen
            // follows with a null clear mode.
            val navClearMode = if(withTemporaryClear) {
                //Use Settings as temporary NavigationClearMode
                openSettings(navigationInfo)
                null
            } else navigationInfo.clearMode

            val typeArguments = mapOf(
                "view_state" to ViewState(
                    ScreenType.SUBSCRIPTION,
                    ViewSource(
                        ViewSourceType.SUBSCRIPTION,
                        navigationInfo.sourceName
                    )
                ),
                "lmd_navigation_controller_arg_navigation_info" to navigationInfo
            )
            val route = FragmentRoute(
                hostFragmentPath = MainActivity::class.java.name,
                destinationPath = SubscriptionSettingsFragment::class.java.name,
                destinationKey = "SUBSCRIPTION",
                typeArguments = typeArguments,
                fragmentTransition = AppUtils.createBottomSheetTransition(this)
            )
            lifecycleTracker.navigate(route, clearMode = navClearMode) }
    }

    /**
     * The attempts run in order: the caller's source URI, then the configured subscription URL,
     * then the subscription screen. Each step returns as soon as handleScheme reports the link
     * handled.
     */
    override fun openSubscriptionDeeplink(currentActivity: Activity, navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) {
        if (isSubscriptionState()) {
            openSubscriptionRedirect(navigationInfo)
        } else {

            // Null when navigationInfo has no source name. It is attached to both scheme events
            // below.
            val analyticsSource = navigationInfo.sourceName?.let { AnalyticsSourceFactory.fromName(it) }

            // source is read as a URI string here, unlike openLogin and openSignUp, where it
            // becomes "register_source".
            val deepLinkUri = source?.let { Uri.parse(it) }

            // A URI whose host is "subscription" is not dispatched and falls through to the next
            // step. An unhandled URI is logged before moving on.
            if (deepLinkUri != null && deepLinkUri.host != "subscription") {
                if (handleScheme(schemeEvent = SchemeEvent(deepLinkUri, analyticsSource),
                        currentActivity = currentActivity)) return
                LogHolder.broadcastInfo()
            }

            // Null when the configuration has no subscription deeplink URL, and the step is then
            // skipped.
            val universalLinkUri = confManager.get().subscription?.deeplinks?.url?.let {
                Uri.parse(it)
            }

            if (universalLinkUri != null && universalLinkUri.host != "subscription") {
                if (handleScheme(schemeEvent = SchemeEvent(universalLinkUri, analyticsSource),
                        currentActivity = currentActivity)) return
                LogHolder.broadcastInfo()
            }

            // openSubscription checks isSubscriptionState again, which still holds false here, so
            // the subscription screen opens.
            openSubscription(navigationInfo = navigationInfo, withTemporaryClear = withTemporaryClear)
        }
    }

    override fun openSupport(currentActivity: Activity?, navigationInfo: NavigationInfo, withTemporaryClear: Boolean) {
        // Settings is pushed even when currentActivity is null, and in that case nothing else
        // happens: no email and no alert.
        if(withTemporaryClear) {
            //Use Settings as temporary NavigationClearMode
            openSettings(navigationInfo)
        }

        // The local values shadow the constructor's confManager and the field, so the
        // configuration read below comes from the holder.
        val confManager = confManagerHolder.confManager
        val trackingPropertiesRenderer = this.trackingPropertiesRenderer
        currentActivity?.let {
            try {
                // Phone number
                var phoneNumber = trackingPropertiesRenderer.renderTemplate(confManager.get().clientSupport?.phone).orEmpty()
                if (confManager.get().clientSupport?.format == "html")
                    try {
                        // An HTML-formatted number is turned into plain text. If the conversion
                        // throws, the raw rendered text is kept.
                        phoneNumber = Html.fromHtml(phoneNumber, Html.FROM_HTML_MODE_LEGACY).toString()
                    } catch (ignored: Exception) {
                    }
                // A built-in fallback address is used when the configuration has none. The subject
                // may be null.
                val mail = confManager.get().clientSupport?.email ?: "support@news.example"
                val subject = confManager.get().clientSupport?.subject
                BundleUtils.sendEmail(it, mail, subject, phoneNumber)
            } catch (e: Exception) {
                // Any failure while reading the configuration or sending the email shows a short
                // error toast instead of crashing.
                Toast.makeText(
                    currentActivity,
                    "Une erreur est survenue.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * restrictionMode is passed as the browser's disable-link extra. The caller's clear mode
     * applies.
     */
    override fun openCustomBrowser(uri: Uri, navigationInfo: NavigationInfo, restrictionMode: Boolean) {
        val typeArguments = mapOf(
            "com.torralio.fr.browser.EXTRA_URI" to uri,
            "com.torralio.fr.browser.EXTRA_DISABLE_LINK" to restrictionMode,
            "lmd_navigation_controller_arg_navigation_info" to navigationInfo
        )

        val route = FragmentRoute(
            hostFragmentPath = MainActivity::class.java.name,
            destinationPath = WebViewHostFragment::class.java.name,
            destinationKey = "CUSTOM_BROWSER",
            typeArguments = typeArguments,
            fragmentTransition = AppUtils.createBottomSheetTransition(this)
        )

        lifecycleTracker.navigate(route, clearMode = navigationInfo.clearMode)
    }

    /**
     * Three modes: EXTERNAL_BROWSER returns the result of AppUtils.openUriInExternalApp;
     * INTERNAL_BROWSER starts an intent built from SyncTask(1); any other mode opens the in-app
     * WebViewHostFragment and returns true.
     */
    override fun openUrl(url: String, currentActivity: Activity?, urlMode: UrlOpenMode, restrictionMode: Boolean, navigationInfo: NavigationInfo): Boolean {
         if (currentActivity != null) {
            return if (urlMode == UrlOpenMode.EXTERNAL_BROWSER) {
                 AppUtils.openUriInExternalApp(router = this, currentActivity, Uri.parse(url))
             } else if (urlMode == UrlOpenMode.INTERNAL_BROWSER) {
                val uri = Uri.parse(url) ?: return false
                // The intent carries the title-visibility extra set to 1 before build().
                val customTabsIntent = SyncTask(1).apply {
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                }.build()
                customTabsIntent.intent.apply {
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                try {
                    customTabsIntent.intent.setData(uri.buildUpon().scheme(uri.scheme?.lowercase()).build())
                    currentActivity.startActivity(
                        customTabsIntent.intent,
                        customTabsIntent.bundle
                    )
                    return true
                } catch (e: Exception) {
                    Toast.makeText(currentActivity, "Aucune application ne permet d’ouvrir cet élément", Toast.LENGTH_SHORT ).show()
                    return false
                }
            } else {
                openCustomBrowser(uri = Uri.parse(url), restrictionMode = restrictionMode, navigationInfo = navigationInfo)
                return true
            }
        }
        // Reached only when currentActivity is null, in every mode: an alert is logged and false
        // returned.
        LogHolder.broadcastAlert()
        return false
    }
}

/**
 * The navigation controller's implementation as MainActivity and the settings name it.
 */
typealias NavigationControllerImpl = ExternalNavigator
