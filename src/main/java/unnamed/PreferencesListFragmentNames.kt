package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torralio.android.account.R
import com.torralio.android.account.authentication.AuthenticationFinishedListener
import com.torralio.android.account.registration.RegistrationFinishedListener
import com.torralio.android.account.synchronization.AbstractUserChipsView
import com.torralio.android.account.ui.AnalyticsSourceGetter
import com.torralio.android.account.ui.AuthenticationActivity
import com.torralio.android.account.ui.PreferencesActivity
import com.torralio.android.account.ui.PreferencesListFragment
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.analytics.events.UserProperties
import com.torralio.android.common.system.SystemUtils
import com.torralio.androidapp.customercare.CustomerCareHelper
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.manager.UserStatusChangedManager

/*
 * The names under which the classic preferences list (PreferencesListFragment) reaches the classic
 * account, analytics and customer care classes the graph gives it.
 */

/** The account status the graph injects as the fragment's AccountHelper. */
typealias AccountHelperImpl = UserStatusChangedManager

val UserStatusChangedManager.accountPreferences: AccountHelperPreferences
    get() = AccountHelperPreferences(preferencesManager)

/** Reloads what the app keeps for the account's status: the stored editions and selections are cleared. */
fun UserStatusChangedManager.loadAccountData() = onUserStatusChanged(0L, "")

/** What the app stores of the account's state. */
class AccountHelperPreferences(private val preferencesManager: PreferencesManager) {

    /** The signed-in state itself is the account manager's (AccountController): the app stores nothing of it. */
    fun setLoggedIn(loggedIn: Boolean) {}

    /** The subscriber flag is the app's premium flag. */
    fun setSubscriber(subscriber: Boolean) = preferencesManager.setPremium(subscriber)
}

/** The chips' label of the user's type (subscriber or free) is its e-mail line's background. */
val AbstractUserChipsView.userTypeView: TextView
    get() = findViewById(R.id.textview_email)

val AbstractUserChipsView.userTypeIconView: ImageView
    get() = findViewById(R.id.imageview_avatar)

/** The account screens' push registration (the graph's AccountModule gives it, as to the alerts screen). */
typealias NotificationsRegister = com.torralio.android.account.ui.NotificationRegisterManager

typealias AppPreferencesNavigationImpl = com.torralio.morning.account.pricinginfo.AppPreferencesNavigationImpl

val AppPreferencesNavigationImpl.isSubscriptionAvailable: Boolean
    get() = subscription

typealias VersionNameProvider = SystemUtils

fun SystemUtils.getVersionName(context: Context): String = getAppVersionName(context)

typealias CustomerCareLauncherImpl = com.torralio.morning.transversal.manager.CustomerCareLauncherImpl

/** Writes to customer care (the support e-mail). */
fun CustomerCareLauncherImpl.launch(context: Context) = contactUs(context)

val CustomerCareLauncherImpl.contactUsHelper: CustomerCareHelper
    get() = customerCareHelper

val CustomerCareHelper.configurationProvider: com.torralio.androidapp.customercare.CustomerCareConfiguration
    get() = supportConfiguration

typealias ConfigurationProviderImpl = com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration

typealias ExternalUrlOpenerImpl = com.torralio.morning.transversal.tools.ExternalUrlOpener

typealias AnalyticsSourceGetterImpl = com.torralio.morning.analytics.AnalyticsSourceGetterImpl

/** Hears an article's analytics source (its type and value). */
interface AnalyticsSourceListener : AnalyticsSourceGetter.SourceResponseListener {

    fun onSourceFound(source: String?, origin: String?)

    override fun onResponse(dneSource: String?, lmAppSource: String?) = onSourceFound(dneSource, lmAppSource)
}

/** The sign-up form's callbacks: the user asks to log in instead, or is registered. */
interface LoginFlowCallbacks : RegistrationFinishedListener {

    fun onLoginRequested(email: String)

    fun onRegistered()

    override fun onAskedToLogin(email: String) = onLoginRequested(email)

    override fun onRegistrationSucceed() = onRegistered()
}

/** The login form's callbacks: the user asks for an account or a new password, or is logged in. */
interface AccountFlowCallbacks : AuthenticationFinishedListener {

    fun onCreateAccount(email: String)

    fun onForgotPassword(email: String)

    fun onLoginSuccess()

    override fun onAskedToCreateAccount(email: String) = onCreateAccount(email)

    override fun onAskedRestPassword(email: String) = onForgotPassword(email)

    override fun onAuthenticationSucceed() = onLoginSuccess()
}

fun Analytics.sendAction(event: Track) = track(event)

fun Analytics.sendScreen(event: Page) = page(event)

fun Analytics.sendNotificationEvent(event: UserProperties) = identify(event)

fun PreferencesActivity.Companion.start(activity: Activity?, clazz: Class<out Fragment>, fragmentBundle: Bundle?, title: String) =
    startPreferences(activity, clazz, fragmentBundle, title)

val AuthenticationActivity.Companion.EXTRA_EMAIL: String
    get() = extraEmail

/* The preferences list's entry settings under the names its activity sets them by. */

var PreferencesListFragment.navSource: String?
    get() = analyticsSource
    set(value) {
        analyticsSource = value
    }

var PreferencesListFragment.navSourceExternal: String?
    get() = analyticsOrigin
    set(value) {
        analyticsOrigin = value
    }

var PreferencesListFragment.articleId: Long?
    get() = sourceArticleId
    set(value) {
        sourceArticleId = value
    }

/** Set in two-pane mode, where the first item is opened so the detail pane is not left empty. */
var PreferencesListFragment.selectFirstItem: Boolean
    get() = isTwoPane
    set(value) {
        isTwoPane = value
    }

/** The list's first entry (its view must exist). */
val PreferencesListFragment.firstItemView: View
    get() = requireView().findViewById<ViewGroup>(com.torralio.morning.R.id.layout_preferences).getChildAt(0)
