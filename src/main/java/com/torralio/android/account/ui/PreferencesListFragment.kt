/*
 * Builds the account preferences list: it shows or hides each handle from the login and
 * subscription state and the remote configuration, and routes each tap either to a fragment in a
 * side container (two-pane) or to a separate activity. refreshPreferences renders the list; it
 * runs when the view is created, on every resume, again after a successful silent sync, and after
 * login, registration or logout. Screens started for a result come back through onActivityResult
 * under fixed request codes. Embedded login and registration fragments report back through the
 * nested listener classes, which call back into the fragment. The analyticsSource, analyticsOrigin
 * and sourceArticleId fields feed the screen events and the subscription offer, and some methods
 * reset them after use.
 */
package com.torralio.android.account.ui

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.synchronization.SmallUserChipsView
import com.torralio.morning.R
import com.torralio.morning.transversal.tools.injection.AccountModule
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.torralio.android.account.AccountController
import com.torralio.android.account.AccountStatusInterface as AccountHelper
import com.torralio.android.account.analytics.LMDAccountFromProperties as AnalyticsPage
import com.torralio.android.account.analytics.LMDAccountProperties as AnalyticsScreenData
import com.torralio.android.account.authentication.AuthenticationFragment as LoginFragment
import com.torralio.android.account.extension.bindView
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.resourcesDrawable as getCompatDrawable
import com.torralio.android.account.extension.visible as show
import com.torralio.android.account.registration.RegistrationFragment
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.account.ui.PreferencesUrls as UrlsPreferences
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.BooleanProperties as AccountNotificationProperties
import com.torralio.android.analytics.Properties as EmptyAnalyticsProperties
import com.torralio.android.analytics.events.Page as AnalyticsScreenEvent
import com.torralio.android.analytics.events.Track as AnalyticsActionEvent
import com.torralio.android.analytics.events.UserProperties as AnalyticsNotificationEvent
import com.torralio.android.common.webview.UrlOpener as ExternalUrlOpener
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import unnamed.AccountFlowCallbacks
import unnamed.AccountHelperImpl
import unnamed.AnalyticsSourceGetterImpl
import unnamed.AnalyticsSourceListener
import unnamed.AppPreferencesNavigationImpl
import unnamed.ComponentProvider
import unnamed.ConfigurationProviderImpl
import unnamed.CustomerCareLauncherImpl
import unnamed.EXTRA_EMAIL
import unnamed.ExternalUrlOpenerImpl
import unnamed.LoginFlowCallbacks
import unnamed.LogoffConfirmListener
import unnamed.NoOpDialogListener
import unnamed.NotificationsIntentProvider
import unnamed.NotificationsRegister
import unnamed.ResultCallbacks
import unnamed.SilentLoginService
import unnamed.SilentLoginSync
import unnamed.SubscriptionConfiguration
import unnamed.SubscriptionConfigurationImpl
import unnamed.SyncRequest
import unnamed.VersionNameProvider
import unnamed.accountPreferences
import unnamed.accountEmail
import unnamed.accountState
import unnamed.accountUser
import timber.log.Timber
import unnamed.isLoggedIn
import unnamed.isSubscribedUser
import unnamed.nb
import unnamed.contactUsHelper
import unnamed.configurationProvider
import unnamed.getVersionName
import unnamed.isSubscriptionAvailable
import unnamed.launch
import unnamed.loadAccountData
import dagger.android.AndroidInjector
import unnamed.sendAction
import unnamed.sendNotificationEvent
import unnamed.sendScreen
import unnamed.start
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import unnamed.BrowserTabIntent
import unnamed.userTypeIconView
import unnamed.userTypeView
import unnamed.subscriptionOfferId
import dagger.android.support.AndroidSupportInjection
import com.torralio.morning.configuration.manager.url
import com.torralio.android.account.ui.ConditionsListFragment as ConditionsFragment
import com.torralio.android.account.ui.RestorePurchaseFragment as RestoreFragment

class PreferencesListFragment : Fragment(), HasAndroidInjector {

    /**
     * Article the screen was opened for; null and 0 both mean no article, and only a non-zero
     * value triggers the source lookup in showAuthentication.
     */
    var sourceArticleId: Long? = null
    /**
     * Set by callers, by the source lookup in showAuthentication and to "PREFERENCE" by
     * showAnalyticsPage; showAccountUrlWithSource clears it after each use.
     */
    var analyticsSource: String? = null
    var analyticsOrigin: String? = null
    /**
     * Assigned only in refreshPreferences when the user is subscribed and the configured account
     * URL is non-blank, the same condition that makes accessAccountLayout visible; showAccountUrl
     * reads it and needs it to be set by then.
     */
    private lateinit var accountUrl: String
    /**
     * When true, handles open fragments inside this screen and get highlighted; when false, each
     * handle starts its own activity.
     */
    var isTwoPane = false
    private var authenticationIntent: Intent? = null
    /**
     * Email carried between flows: set by the nested listeners and by cancelled registration or
     * login results, then passed to the login and registration screens.
     */
    private var extraEmail: String? = null

    /**
     * Views are bound by id from the layout inflated in onCreateView, so read them only once that
     * view exists.
     */
    private val rootLayoutView by bindView<ViewGroup>(R.id.layout_preferences)
    private val loginLayout by bindView<LinearLayout>(R.id.ll_handle_login)
    private val aboContainerView by bindView<View>(R.id.text_view_handle_abo_container)
    private val learnMoreLayout by bindView<LinearLayout>(R.id.ll_handle_abo_learn_more)
    private val restoreLayout by bindView<LinearLayout>(R.id.ll_preferences_ut_restore)
    private val accessAccountLayout by bindView<LinearLayout>(R.id.ll_preferences_access_my_account)
    private val createAccountLayout by bindView<LinearLayout>(R.id.ll_handle_create_account)
    private val alertsLayout by bindView<LinearLayout>(R.id.ll_handle_alerts)
    private val appParamsView by bindView<View>(R.id.view_app_params)
    private val lineAboView by bindView<View>(R.id.view_line_abo)
    private val homeLayout by bindView<LinearLayout>(R.id.ll_handle_home)
    private val rubricsLayout by bindView<LinearLayout>(R.id.ll_handle_rubrics)
    private val displayLayout by bindView<LinearLayout>(R.id.ll_handle_display)
    private val versionNameView by bindView<TextView>(R.id.text_view_version_name)
    private val userChipsView by bindView<SmallUserChipsView>(R.id.userchipsview)
    private val conditionsLayout by bindView<LinearLayout>(R.id.ll_conditions)
    private val faqLayout by bindView<LinearLayout>(R.id.ll_suggest_improvement)
    private val customerCareLayout by bindView<LinearLayout>(R.id.ll_contact_us)
    private val contactUsTextView by bindView<TextView>(R.id.tv_contact_us)
    private val aboutLayout by bindView<LinearLayout>(R.id.ll_about)
    private val versionNameLayout by bindView<LinearLayout>(R.id.ll_version_name)
    /**
     * Binds the same id as lineAboView, so both properties refer to one view and hiding either
     * hides both.
     */
    private val aboSeparator by bindView<View>(R.id.view_line_abo)
    private val lineChipsView by bindView<View>(R.id.view_line_chips)
    private val logoffSeparator by bindView<View>(R.id.view_line_logoff)
    private val logoffView by bindView<View>(R.id.tv_logoff)
    private val discoverAboText by bindView<TextView>(R.id.handle_discover_abo)
    private val betaLayout by bindView<LinearLayout>(R.id.ll_beta)
    private val betaSwitchView by bindView<View>(R.id.switch_beta)
    private val betaTextView by bindView<TextView>(R.id.tv_beta)
    private val appBetaView by bindView<TextView>(R.id.view_app_beta)
    private val betaFeedbackLayout by bindView<LinearLayout>(R.id.ll_beta_feedback)
    private val betaInfoLayout by bindView<LinearLayout>(R.id.ll_beta_info)
    private val lineBetaView by bindView<View>(R.id.view_line_beta)

    /**
     * All injected fields are set in onAttach, and only when the application context is a
     * ComponentProvider; several are downcast to concrete Impl classes where they are used, so a
     * different binding raises ClassCastException at that point.
     */
    @Inject
    lateinit var analyticsSourceGetter: AnalyticsSourceGetter

    @Inject
    lateinit var accountStatusInterface: AccountHelper

    @Inject
    lateinit var externalUrlOpener: ExternalUrlOpener

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var customerCareLauncher: CustomerCareLauncher

    @Inject
    lateinit var mBillingInformationPersistor: BillingInformationPersistor

    @Inject
    lateinit var silentLoginService: SilentLoginService

    @Inject
    lateinit var subscriptionConfiguration: SubscriptionConfiguration

    @Inject
    lateinit var mAccountController: AccountController

    @Inject
    lateinit var appPreferencesNavigation: AppPreferencesNavigation

    @Inject
    lateinit var mNotificationsRegisterController: NotificationsRegister

    @Inject
    lateinit var urlsPreferences: UrlsPreferences

    /**
     * Can be used to reset preferences after logout.
     */
    fun resetAccountState() {
        // The account flags are only cleared while attached to an activity, but the list is
        // re-rendered and RESULT_OK is set either way.
        if (activity != null) {
            val accountHelper = accountStatusInterface as AccountHelperImpl
            accountHelper.accountPreferences.setLoggedIn(false)
            accountHelper.accountPreferences.setSubscriber(false)
            // Reloads the account data after both flags are cleared, so the reload starts from a
            // logged-out, non-subscriber state.
            accountHelper.loadAccountData()
        }
        refreshPreferences()
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Refreshes the account data when the caller gave an article id, then refreshes the screen
     */
    fun finishWithAccountId() {
        if (isAdded) {
            // getLongExtra falls back to 0 and never returns null, so articleId is null only when
            // there is no activity or intent; the account data is therefore reloaded whenever an
            // intent is present.
            val articleId: Long? = activity?.intent?.getLongExtra("ARTICLE_ID", 0)
            val hasFrom: Boolean? = activity?.intent?.hasExtra("FROM_EXTRA")
            if (hasFrom != null) {
                activity?.intent?.getStringExtra("FROM_EXTRA")
            }

            if (articleId != null) {
                (accountStatusInterface as AccountHelperImpl).loadAccountData()
            }
        }
        refreshPreferences()
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Renders one of four states: logged out, logged in with an offer that allows a change,
     * logged-in subscriber, or logged-in free user. It then applies fixed overrides, and their
     * order matters because each later block can undo an earlier show or gone.
     */
    fun refreshPreferences() {
        if (mAccountController.accountState.isLoggedIn()) {
            // User is registered : show logoff and user chips, hide login
            userChipsView.show()
            logoffView.show()
            // Falls back to the name of the first system account of ACCOUNT_TYPE when no email is
            // stored; indexing [0] requires at least one such account to exist.
            val fullName = mAccountController.accountUser.accountEmail
                ?: AccountManager.get(context).getAccountsByType(AccountController.ACCOUNT_TYPE)[0].name
            userChipsView.setFullName(fullName)

            if (mAccountController.accountUser.isSubscribedUser) {
                userChipsView.userTypeView.setBackgroundResource(R.drawable.label_compte_abonne)
            } else {
                userChipsView.userTypeView.setBackgroundResource(R.drawable.label_compte_gratuit)
            }
            userChipsView.userTypeIconView.setImageResource(R.drawable.ic_switcher_user)

            loginLayout.gone()
            val offerId = mAccountController.accountUser.subscriptionOfferId
            var acceptedChange = false

            // acceptedChange is true only when the offer id appears in the configured
            // offerChangeProductCodes. For example, codes A and B with offer B give true; a null
            // offer, null codes or offer C give false.
            if (offerId != null) {
                val configuration = (subscriptionConfiguration as SubscriptionConfigurationImpl).configurationManager.configuration
                val productCodes = configuration?.application?.subscription?.offerChangeProductCodes
                acceptedChange = productCodes != null && productCodes.contains(offerId)
            }

            // An offer that allows a change takes priority over the subscriber check, so a
            // subscriber with such an offer still sees the subscription block with the change
            // text.
            if (acceptedChange) {
                aboContainerView.show()
                discoverAboText.text = getString(R.string.pref_handle_discover_abo_change)
                learnMoreLayout.show()
                aboSeparator.gone()
                restoreLayout.gone()
                lineChipsView.show()
                logoffSeparator.show()
                rubricsLayout.show()
                homeLayout.gone()
            } else {
                if (mAccountController.accountUser.isSubscribedUser) {
                    aboContainerView.gone()
                    discoverAboText.text = getString(R.string.pref_handle_discover_abo_change)
                    learnMoreLayout.gone()
                    aboSeparator.gone()
                    restoreLayout.gone()
                    lineChipsView.gone()
                    logoffSeparator.show()
                    rubricsLayout.show()
                    homeLayout.gone()
                } else {
                    discoverAboText.text = getString(R.string.pref_handle_discover_abo)
                    aboContainerView.show()
                    learnMoreLayout.show()
                    restoreLayout.show()
                    aboSeparator.show()
                    lineChipsView.show()
                    logoffSeparator.show()
                    rubricsLayout.gone()
                    homeLayout.show()
                }
            }
            createAccountLayout.gone()
        } else {
            discoverAboText.text = getString(R.string.pref_handle_discover_abo)
            // User is not registered : show login, hide user chips and logoff
            loginLayout.show()
            learnMoreLayout.show()
            createAccountLayout.show()
            aboSeparator.show()
            logoffSeparator.gone()
            logoffView.gone()
            lineChipsView.show()
            rubricsLayout.gone()
            homeLayout.show()
            userChipsView.gone()
            restoreLayout.show()
            logoffView.gone()
        }

        // Runs after both branches, so the home, rubrics, display and alerts handles and the abo
        // line end hidden whichever state was rendered above.
        homeLayout.gone()
        rubricsLayout.gone()
        displayLayout.gone()
        alertsLayout.gone()
        appParamsView.gone()
        lineAboView.gone()

        val configurationHelper = (urlsPreferences as AccountModule.AccountUrlsProvider).configurationManager.helper
        val configuredAccountUrl = configurationHelper.url?.accountUrl
        // Shows the account access handle and shows the subscription container and chips line
        // again, even when the subscriber branch hid them, but only if the configured account URL
        // is non-blank.
        if (mAccountController.accountUser.isSubscribedUser && !configuredAccountUrl.isNullOrBlank()) {
            accountUrl = configuredAccountUrl
            aboContainerView.show()
            lineChipsView.show()
            accessAccountLayout.show()
        } else {
            accessAccountLayout.gone()
        }

        // The beta views are hidden on every refresh, with no condition.
        betaLayout.gone()
        betaTextView.gone()
        betaFeedbackLayout.gone()
        betaInfoLayout.gone()
        lineBetaView.gone()
        appBetaView.gone()
        // Must stay last: when subscriptions are unavailable, it hides the subscription views that
        // any earlier block may have shown. accessAccountLayout is not touched here.
        if (!(appPreferencesNavigation as AppPreferencesNavigationImpl).isSubscriptionAvailable) {
            aboContainerView.gone()
            learnMoreLayout.gone()
            aboSeparator.gone()
            restoreLayout.gone()
        }
    }

    enum class Section {
        ALERTS,
        RUBRICS,
        HOME,
        DISPLAY,
        AUTH,
        USER,
        SUBSCRIBE,
        REGISTER,
        TEASER,
        RESTORE,
        LOST_PASSWORD,
        ACCOUNT
    }

    /**
     * Resets the background of every handle and highlights the given one (two pane mode only)
     */
    fun showAccountDetails(view: LinearLayout) {
        // Only the eight handles listed here are reset; any other layout passed in keeps its grey
        // background until something else resets it. In single-pane mode nothing changes.
        if (isTwoPane) {
            loginLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            createAccountLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            restoreLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            alertsLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            homeLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            rubricsLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            displayLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            conditionsLayout.background = getCompatDrawable(context, R.drawable.bg_default)
            view.background = getCompatDrawable(context, R.color.grey_5)
        }
    }

    fun selectView(view: View) {
        // Clears the selected state on the root and all its descendants first, so only the given
        // view ends selected.
        rootLayoutView.dispatchSetSelected(false)
        view.isSelected = true
    }

    fun showFragment(fragment: Fragment?) {
        // Nothing happens when the fragment is null or the fragment is not attached to a manager;
        // showAppPreferences and showHomePreferences rely on this when they pass null.
        if (fragment != null) {
            val manager = fragmentManager
            if (manager != null) {
                val transaction = nb(manager)
                transaction.k(R.id.layout_container, fragment)
                // Fade transition
                transaction.f = 4099
                transaction.e()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the injected fields are set before any later
        // lifecycle callback uses them.
        val applicationContext = context.applicationContext
        if (applicationContext is ComponentProvider) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preferences_list_new, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Renders from the locally stored state at once; the sync below may change that state, and
        // its callback renders again.
        refreshPreferences()

        val callback = object : SilentLoginSync.Callback {
            override fun onSuccess() {
                Timber.d("Sync has succeeded")
                // The callback can arrive after the fragment is detached or its view destroyed, so
                // the view is only refreshed while both are still present.
                if (isAdded && view != null) {
                    refreshPreferences()
                }
            }

            override fun onFailure() {
                Timber.w("Sync has failed after opening preferences")
            }
        }
        silentLoginService.syncExecutor.execute(SyncRequest(callback), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the view is created while the fragment has no activity.
        versionNameView.text = VersionNameProvider.getVersionName(activity!!)

        // Contact us is shown unless the configuration disables it
        val isContactUsActive = (customerCareLauncher as CustomerCareLauncherImpl).configurationManager.configuration
            ?.application?.application?.clientSupport?.isActive ?: true
        // A missing configuration at any level of the chain gives the true default, so the contact
        // handle shows.
        if (isContactUsActive) {
            customerCareLayout.show()
        } else {
            customerCareLayout.gone()
        }

        val faqUrl = (customerCareLauncher as CustomerCareLauncherImpl).configurationManager.configuration
            ?.application?.url?.faqUrl
        // A null, empty or whitespace-only faqUrl hides the FAQ handle, so the click listener
        // below only runs when a URL was configured.
        val isFaqDisplayed = !faqUrl.isNullOrBlank()
        if (isFaqDisplayed) {
            faqLayout.show()
        } else {
            faqLayout.gone()
        }

        loginLayout.setOnClickListener { showAuthentication() }
        createAccountLayout.setOnClickListener { showRegistration() }
        learnMoreLayout.setOnClickListener { showAnalyticsPage() }
        restoreLayout.setOnClickListener { showRestoreFragment() }
        accessAccountLayout.setOnClickListener { showAccountUrl() }
        alertsLayout.setOnClickListener { showNotifications() }
        homeLayout.setOnClickListener { showHomePreferences() }
        rubricsLayout.setOnClickListener { showAppPreferences() }
        displayLayout.setOnClickListener { showDisplayPreferences() }

        faqLayout.setOnClickListener {
            val launcher = customerCareLauncher as CustomerCareLauncherImpl
            val activity = activity!!
            if (activity !is Activity) {
                throw IllegalStateException("Can't open contact us. Context should be an activity")
            }
            val contactUsHelper = launcher.contactUsHelper
            val urlOpener = contactUsHelper.externalUrlOpener
            val configurationHelper = (contactUsHelper.configurationProvider as ConfigurationProviderImpl).configurationManager.helper
            // Visibility above is decided from the configuration manager's configuration, while
            // the address opened here comes from its helper; a fixed FAQ address is used when the
            // helper or its faqUrl is null.
            val url = if (configurationHelper != null) {
                configurationHelper.url?.faqUrl ?: "https://www.news.example/faq/light"
            } else {
                "https://www.news.example/faq/light"
            }
            (urlOpener as ExternalUrlOpenerImpl).open(activity, url)
        }
        customerCareLayout.setOnClickListener {
            (customerCareLauncher as CustomerCareLauncherImpl).launch(activity!!)
        }
        conditionsLayout.setOnClickListener { showConditions() }

        aboutLayout.setOnClickListener { showAboutExternalLink() }
        versionNameLayout.setOnLongClickListener {
            // The version code argument is always the string "-1"; duration 0 is
            // Snackbar.LENGTH_LONG.
            val adbSnack = Snackbar.make(rootLayoutView, resources.getString(R.string.pref_app_version_code, (-1).toString()), 0)
            adbSnack.show()
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
        logoffView.setOnClickListener { showLogoffDialog() }

        // With onResume also calling refreshPreferences, the list is rendered twice when the
        // screen first appears.
        refreshPreferences()
    }

    private fun showAboutExternalLink() {
        // With no about URL configured, the user gets a short error toast instead of a browser.
        if ((urlsPreferences as AccountModule.AccountUrlsProvider).aboutUrl != null) {
            // The cast fails if the host activity is not a FragmentActivity.
            val activity = activity as FragmentActivity
            val url = (urlsPreferences as AccountModule.AccountUrlsProvider).aboutUrl!!
            (externalUrlOpener as ExternalUrlOpenerImpl).open(activity, url)
        } else {
            Toast.makeText(activity, R.string.error_opening_link, Toast.LENGTH_SHORT).show()
        }
    }

    fun showConditions() {
        showAccountDetails(conditionsLayout)
        if (isTwoPane) {
            selectView(conditionsLayout)
            val fragment = ConditionsFragment()
            // The dual-pane flag is set only for the embedded copy; the single-pane branch starts
            // the class through PreferencesActivity with a null argument bundle.
            fragment.setDualPane(true)
            showFragment(fragment)
        } else {
            PreferencesActivity.start(activity, ConditionsFragment::class.java, null, getString(R.string.pref_conditions))
        }
    }

    fun showLogoffDialog() {
        // context!! throws when the fragment is detached, so this is only safe to call while
        // attached.
        val context = context!!
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.action_logoff)
        builder.setMessage(R.string.confirm_logoff)
        // Confirmation is handled by LogoffConfirmListener, which is given this fragment;
        // cancelling does nothing.
        builder.setPositiveButton(R.string.confirm_yes, LogoffConfirmListener(this))
        builder.setNegativeButton(R.string.confirm_no, NoOpDialogListener.INSTANCE)
        builder.show()
    }

    /**
     * Holds the fragment weakly so the listener does not keep a destroyed fragment in memory. Each
     * callback acts only while the fragment is still present and added.
     */
    class ResultListener(fragment: PreferencesListFragment) : ResultCallbacks {

        val reference = WeakReference(fragment)

        override fun onDismissed() {}

        override fun onLoggedOut() {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                fragment.resetAccountState()
            }
        }
    }

    /**
     * Given to the embedded RegistrationFragment: a login request carries the email over into the
     * login screen, and a finished registration refreshes the account like a successful login.
     */
    class LoginFlowListener(fragment: PreferencesListFragment) : LoginFlowCallbacks {

        val reference = WeakReference(fragment)

        override fun onLoginRequested(email: String) {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                // The email must be stored before showAuthentication, which reads extraEmail to
                // build the login screen or intent.
                fragment.extraEmail = email
                fragment.showAuthentication()
            }
        }

        override fun onRegistered() {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                fragment.finishWithAccountId()
            }
        }
    }

    /**
     * Given to the embedded login fragment. It routes the create-account, forgot-password and
     * success events back into this fragment's flows, checking each time that the fragment is
     * still added.
     */
    class AccountFlowListener(fragment: PreferencesListFragment) : AccountFlowCallbacks {

        val reference = WeakReference(fragment)

        override fun onCreateAccount(email: String) {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                fragment.extraEmail = email
                fragment.showRegistration()
            }
        }

        override fun onForgotPassword(email: String) {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                // The email argument is not forwarded; showResetPassword sends the stored account
                // email instead.
                fragment.showResetPassword()
            }
        }

        override fun onLoginSuccess() {
            val fragment = reference.get()
            if (fragment != null && fragment.isAdded) {
                fragment.finishWithAccountId()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 42555 matches showRegistration, 42666 showAuthentication and 42888 showNotifications;
        // other codes are ignored, and super is not called.
        when (requestCode) {
            42555 -> {
                analytics.sendAction(AnalyticsActionEvent("registration_confirmation", EmptyAnalyticsProperties()))
                handleRegistrationResult(resultCode, data)
            }

            42666 -> {
                analytics.sendAction(AnalyticsActionEvent("authentication_confirmation", EmptyAnalyticsProperties()))
                if (Activity.RESULT_OK == resultCode) {
                    // Account authenticated, we must refresh subscription
                    finishWithAccountId()
                } else {
                    // Login results that are not OK take the registration path, so a cancelled
                    // login can still redirect to login, account creation or password reset
                    // through its extras.
                    handleRegistrationResult(resultCode, data)
                }
            }

            42777 -> if (Activity.RESULT_OK == resultCode) {
                resetAccountState()
            }

            42888 -> {
                // Notification permission is read only after returning from the settings screen,
                // and nothing is sent when the fragment has no activity.
                val isNotificationEnabled = activity?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }
                if (isNotificationEnabled != null) {
                    // The same on/off value is sent twice: once as a user property and once as an
                    // action.
                    analytics.sendNotificationEvent(AnalyticsNotificationEvent("account_notification", AccountNotificationProperties(isNotificationEnabled)))
                    analytics.sendAction(AnalyticsActionEvent("account_notification", AccountNotificationProperties(isNotificationEnabled)))
                }
            }
        }
    }

    fun handleRegistrationResult(resultCode: Int, intent: Intent?) {
        // Results other than OK or CANCELED are ignored.
        if (Activity.RESULT_OK == resultCode) {
            // User is successfully registered
            finishWithAccountId()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Read from the key spelled exra_email, so the result intent must use that exact key;
            // a null intent or a missing key sets extraEmail to null.
            extraEmail = intent?.extras?.getString("exra_email")

            // The first true flag wins because of the returns: login over account creation over
            // password reset.
            if (intent?.extras?.getBoolean("start_login") == true) {
                showAuthentication()
                return
            }
            if (intent?.extras?.getBoolean("start_create_account") == true) {
                showRegistration()
                return
            }
            if (intent?.extras?.getBoolean("start_reset_password") == true) {
                showResetPassword()
            }
        }
    }

    fun showAccountUrl() {
        val activity = requireActivity()
        // Depends on accountUrl having been set by refreshPreferences; the handle that calls this
        // is only visible in that case.
        val uri: Uri = Uri.parse(accountUrl)
        val builder = BrowserTabIntent.Builder()
        builder.b(R.color.white)
        builder.a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        builder.a().b(activity, uri)
    }

    fun showRegistration() {
        showAccountDetails(createAccountLayout)
        if (isTwoPane) {
            selectView(createAccountLayout)
            val registrationFragment = RegistrationFragment()
            val bundle = Bundle()
            // The embedded fragment gets the pending email under "extra_email", the same key the
            // single-pane intent uses.
            bundle.putString("extra_email", extraEmail)
            registrationFragment.arguments = bundle
            registrationFragment.setRegistrationFinishedListener(LoginFlowListener(this))
            showFragment(registrationFragment)

            val metrics = DisplayMetrics()
            // If there is no activity, getMetrics is skipped and widthPixels stays 0 in the screen
            // event.
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

            val screenData = AnalyticsScreenData(metrics.widthPixels, analyticsSource, analyticsOrigin)
            analytics.sendScreen(AnalyticsScreenEvent("account_registration", screenData))
        } else {
            val intent = Intent(activity, RegistrationActivity::class.java)
            intent.putExtra("com.torralio.android.account.ui.registration_activity.nav_source", analyticsSource)
            intent.putExtra("com.torralio.android.account.ui.registration_activity.nav_source", analyticsOrigin)
            intent.putExtra("extra_email", extraEmail)
            // The result comes back under 42555 in onActivityResult, which sends the confirmation
            // event and then handles the result.
            startActivityForResult(intent, 42555)
        }
    }

    fun showNotifications() {
        val metrics = DisplayMetrics()
        // The screen event is sent even without an activity, with a width of 0; only the launch
        // needs the activity.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val screenData = AnalyticsScreenData(metrics.widthPixels)
        analytics.sendScreen(AnalyticsScreenEvent("account_settings_notifications", screenData))

        val activity = activity
        if (activity != null) {
            startActivityForResult(NotificationsIntentProvider.createIntent(activity), 42888)
        }
    }

    fun showDisplayPreferences() {
        showAccountDetails(displayLayout)
        if (isTwoPane) {
            selectView(displayLayout)
            showFragment(DisplayPreferencesFragment())
        } else {
            PreferencesActivity.start(activity, DisplayPreferencesFragment::class.java, null, getString(R.string.pref_handle_display))
        }
    }

    fun showRestoreFragment() {
        showAccountDetails(restoreLayout)
        // The restore screen gets an empty argument bundle in both modes.
        val args = Bundle()
        if (isTwoPane) {
            selectView(restoreLayout)
            val fragment: Fragment = RestoreFragment()
            fragment.arguments = args
            showFragment(fragment)
        } else {
            PreferencesActivity.start(activity, RestoreFragment::class.java, args, getString(R.string.pref_handle_restore))
        }
    }

    fun sendScreenAnalytics(source: String?, origin: String?) {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val screenData = AnalyticsScreenData(metrics.widthPixels, source, origin)

        analytics.sendScreen(AnalyticsScreenEvent("account_authentication", screenData))
    }

    fun showAuthentication() {
        // In two-pane mode no authentication screen event is sent; only the single-pane branch
        // reports it.
        showAccountDetails(loginLayout)
        if (isTwoPane) {
            selectView(loginLayout)
            val fragment = LoginFragment.newInstance(extraEmail)
            fragment.setAuthenticationFinishedListener(AccountFlowListener(this))
            showFragment(fragment)
        } else {
            authenticationIntent = Intent(activity, AuthenticationActivity::class.java)
            authenticationIntent?.putExtra(AuthenticationActivity.EXTRA_EMAIL, extraEmail)

            // The source is resolved in order: a known source is used as is; otherwise a non-zero
            // article id triggers a lookup; otherwise null and null are sent.
            val source = analyticsSource
            if (source != null) {
                sendScreenAnalytics(source, analyticsOrigin)
            } else {
                val articleId = sourceArticleId
                // The lookup callback stores the source and origin in the fields so later events
                // reuse them. The activity below is started without waiting for it, so this event
                // may be sent after the launch.
                if (articleId != null && articleId != 0L) {
                    (analyticsSourceGetter as AnalyticsSourceGetterImpl).getSource(articleId, object : AnalyticsSourceListener {
                        override fun onSourceFound(source: String?, origin: String?) {
                            analyticsSource = source
                            analyticsOrigin = origin
                            sendScreenAnalytics(source, origin)
                        }
                    })
                } else {
                    sendScreenAnalytics(null, null)
                }
            }
            startActivityForResult(authenticationIntent!!, 42666)
        }
    }

    fun showResetPassword() {
        // Always started without a result and always given the stored account email, whatever
        // email the caller had.
        val intentResetPassword = Intent(activity, ResetPasswordActivity::class.java)
        intentResetPassword.putExtra("extra_email", mAccountController.accountUser.accountEmail)
        startActivity(intentResetPassword)
    }

    fun showAppPreferences() {
        showAccountDetails(rubricsLayout)
        // In two-pane mode this only highlights and selects the handle, because showFragment
        // ignores null.
        if (isTwoPane) {
            selectView(rubricsLayout)
            showFragment(null)
        } else {
            Bundle().putBoolean("edit_mode_key", true)
        }
    }

    fun showHomePreferences() {
        showAccountDetails(homeLayout)
        if (isTwoPane) {
            selectView(homeLayout)
            showFragment(null)
        }
    }

    fun showAnalyticsPage() {
        val page = AnalyticsPage("account_settings")
        analytics.sendAction(AnalyticsActionEvent("account_subscription_learn_more", page))
        // Set just before opening the offer so openSubscription receives it;
        // showAccountUrlWithSource then clears it.
        analyticsSource = "PREFERENCE"

        showAccountUrlWithSource()
    }

    /**
     * Opens the subscription offer, resolving the analytics source from the article when needed
     */
    fun showAccountUrlWithSource() {
        val activity = requireActivity()
        val source = analyticsSource
        val origin = analyticsOrigin
        val articleId = sourceArticleId
        // The navigation looks the source up from the article when none is known (asynchronously),
        // else opens the offer at once.
        appPreferencesNavigation.openSubscription(activity, source, origin, articleId)
        // Cleared after the call, so a later opening does not reuse this source; analyticsOrigin
        // and sourceArticleId are kept.
        analyticsSource = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
