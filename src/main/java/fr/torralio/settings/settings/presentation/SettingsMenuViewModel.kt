/*
 * Builds the settings menu as a list of MenuItem rows from the current user's account state and
 * the settings configuration, and publishes each rebuild to menuLiveData together with a DiffUtil
 * result against the previous list. Changes reported by the user-info service and the settings
 * configuration trigger a full rebuild through refreshMenu, which runs on a background dispatcher
 * and serializes the diff step with a mutex. Visibility events from the tracker handler are
 * forwarded to analytics for as long as viewModelScope lives. onCleared unregisters each observer
 * and listener that init registered and cancels the background job.
 */
package fr.torralio.settings.settings.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.torralio.morning.R
import fr.torralio.foundation.visibility.AppVisibilityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject
import unnamed.Analytics
import unnamed.AnalyticsEvent
import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.AppLaunchInfoHelper
import unnamed.ScreenViewModel
import unnamed.DispatcherProvider
import unnamed.JobFactory
import unnamed.LiveDataObserver
import unnamed.MenuAccount
import unnamed.MenuAction
import unnamed.MenuDiffCallback
import unnamed.MenuDivider
import unnamed.MenuFooter
import unnamed.MenuHeader
import unnamed.MenuInfoItem
import unnamed.MenuItem
import unnamed.MenuLink
import unnamed.SubscriberItem
import unnamed.MenuState
import unnamed.MenuTarget
import unnamed.ScreenEvent
import unnamed.ScreenViewEvent
import com.torralio.morning.refonte.configuration.model.Configuration
import unnamed.SettingsConfiguration
import unnamed.SettingsMenuData
import unnamed.LogoutItem
import unnamed.UserAuthService
import unnamed.UserInfo
import unnamed.UserInfoService
import unnamed.UserSettingsService
import unnamed.VisibilityTrackerHandler
import kotlin.coroutines.CoroutineContext

/**
 * Screen view model for the settings menu; it is also a lifecycle observer so that pausing the
 * screen launches the visibility filter again.
 */
class SettingsMenuViewModel @Inject constructor(
    dispatcher: DispatcherProvider,
    val userInfoService: UserInfoService,
    val userAuthService: UserAuthService,
    val settingsMenuData: SettingsMenuData,
    val userSettingsService: UserSettingsService,
    val settingsConfiguration: SettingsConfiguration,
    val visibilityTrackerHandler: VisibilityTrackerHandler,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : ScreenViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment),
    DefaultLifecycleObserver {

    /**
     * Only ViewState.Success is set here; each value carries the full item list and the diff from
     * the list published before it.
     */
    val menuLiveData: MutableLiveData<ViewState<MenuState>> = MutableLiveData()

    /**
     * Read each time a visibility event is tracked, so a value set later applies to every event
     * after it; null is passed through to ScreenEvent unchanged.
     */
    var analyticsSource: AnalyticsSource? = null

    /**
     * The menu entry the user picked; the screen opens it.
     */
    val sectionEvents: MutableLiveData<MenuTarget?> = MutableLiveData()

    /**
     * Because this context carries its own job, coroutines launched with it in refreshMenu are
     * children of that job rather than of viewModelScope's job, so cancelling viewModelScope alone
     * does not stop them.
     */
    val workContext: CoroutineContext = dispatcher.Default.plus(JobFactory.newJob())

    /**
     * Guards the diff and the swap of menuItems so that overlapping refreshes on the Default
     * dispatcher each diff against the list the previous one published.
     */
    private val menuMutex = Mutex()

    /**
     * Ignores both the previous and the current user info: any change rebuilds the whole menu.
     */
    inner class UserInfoChangeListener :
        Function2<UserInfo, UserInfo, Unit> {
        override fun invoke(previous: UserInfo, current: UserInfo) {
            refreshMenu()
        }
    }

    /**
     * Same as the user-info listener: any configuration change, including to or from null,
     * rebuilds the whole menu.
     */
    inner class SettingsChangeListener :
        Function2<Configuration?, Configuration?, Unit> {
        override fun invoke(previous: Configuration?, current: Configuration?) {
            refreshMenu()
        }
    }

    /**
     * Kept as fields so that onCleared removes the same instances that init added.
     */
    val userInfoListener =
        UserInfoChangeListener()

    val settingsListener =
        SettingsChangeListener()

    // Observes user settings changes
    val settingsObserver = LiveDataObserver(this, 1)

    /**
     * Baseline for the next diff; it starts empty, so the first published state diffs as an
     * insertion of every row.
     */
    var menuItems: List<MenuItem> = ArrayList()

    /**
     * Listeners are attached before the first refreshMenu call, so a change that lands while the
     * first build runs still triggers another build.
     */
    init {
        userSettingsService.settingsLiveData().observeForever(settingsObserver)
        userInfoService.addListener(userInfoListener)
        settingsConfiguration.addChangeListener(settingsListener)
        refreshMenu()
        // consumeEach keeps reading until the channel closes or viewModelScope is cancelled, so
        // this collector lives as long as the view model.
        viewModelScope.launch {
            // Tracks every visibility event emitted by the handler
            visibilityTrackerHandler.trackedVisibility.consumeEach { trackedItem ->
                trackEvent(ScreenEvent(trackedItem, analyticsSource))
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        userSettingsService.settingsLiveData().removeObserver(settingsObserver)
        userInfoService.removeListener(userInfoListener)
        settingsConfiguration.removeChangeListener(settingsListener)
        // Needed because refreshMenu's coroutines run under this job, not under viewModelScope's,
        // and would otherwise outlive the view model.
        workContext[Job]?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Runs in a scope made from the handler's own context, which onCleared does not cancel.
        CoroutineScope(visibilityTrackerHandler.context).launch {
            visibilityTrackerHandler.filterIn()
        }
    }

    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource) {
        trackEvent(ScreenEvent(analyticsEvent, analyticsSource))
    }

    override fun trackViewSource(analyticsSource: AnalyticsSource?) {
        trackEvent(ScreenEvent(ScreenViewEvent(), analyticsSource))
    }

    /**
     * Rebuilds the menu from scratch on every call, choosing a branch from the current user's
     * state; every branch starts with the header items, and MenuFooter is appended after the when
     * whatever branch ran.
     */
    fun refreshMenu() {
        // Visibility tracking is switched off before the build is launched and switched back on at
        // the end of the coroutine, after the filter pass has been launched.
        visibilityTrackerHandler.ignoreVisibility.set(true)
        viewModelScope.launch(workContext) {
            val items = mutableListOf<MenuItem>()
            val userInfo = settingsMenuData.userInfoService
            val isLoggedIn = userInfo.currentUser().isLoggedIn()
            val userSettings = settingsMenuData.settingsConfiguration
            when {
                // A signed-out user without an unlinked subscription sees sign-in, sign-up when
                // allowed, the subscription offers and the settings rows.
                !isLoggedIn && !userInfo.currentUser().hasUnlinkedSubscription() -> {
                    settingsMenuData.addHeaderItems(items)
                    items.add(MenuHeader("Compte"))
                    items.add(
                        MenuAction(
                            "Se connecter",
                            R.attr.menuSignInDrawable,
                            MenuTarget.LOGIN
                        )
                    )
                    // Sign-up is hidden only when a linked account exists and hasAccount() is
                    // true; a user with no linked account, or with hasAccount() false, gets both
                    // actions.
                    if (userInfo.currentUser().linkedAccount() == null || !userInfo.currentUser().hasAccount()) {
                        items.add(
                            MenuAction(
                                "Créer un compte",
                                R.attr.menuSignUpDrawable,
                                MenuTarget.SIGN_UP
                            )
                        )
                    }
                    SettingsMenuData.addSubscriptionItems(items)
                    settingsMenuData.addSettingsItems(items, userSettings)
                }

                // A user holding an unlinked subscription gets SubscriberItem and info rows
                // prompting sign-in, plus sign-up when no account is linked; no subscription
                // offers are added in this branch.
                userInfo.currentUser().hasUnlinkedSubscription() -> {
                    settingsMenuData.addHeaderItems(items)
                    items.add(SubscriberItem)
                    items.add(MenuHeader("Compte"))
                    userSettings.loginPromptTitle()
                    items.add(
                        MenuInfoItem("Vous avez déjà un compte Gazette\u00a0Exemple", "Se connecter", R.attr.menuSignInDrawable, MenuTarget.LOGIN)
                    )
                    if (userInfo.currentUser().linkedAccount() == null) {
                        userSettings.signUpPromptTitle()
                        items.add(
                            MenuInfoItem("Vous n\u2019avez pas de compte Gazette\u00a0Exemple", "Créer un compte", R.attr.menuSignUpDrawable, MenuTarget.SIGN_UP)
                        )
                    }
                    settingsMenuData.addSettingsItems(items, userSettings)
                }

                !userInfo.currentUser().isLoggedIn() && !userInfo.currentUser().hasAccount() -> {
                    settingsMenuData.addHeaderItems(items)
                    items.add(MenuHeader("Compte"))
                    items.add(
                        MenuAction(
                            "Se connecter",
                            R.attr.menuSignInDrawable,
                            MenuTarget.LOGIN
                        )
                    )
                    items.add(
                        MenuAction(
                            "Créer un compte",
                            R.attr.menuSignUpDrawable,
                            MenuTarget.SIGN_UP
                        )
                    )
                    SettingsMenuData.addSubscriptionItems(items)
                    settingsMenuData.addSettingsItems(items, userSettings)
                }

                else -> {
                    // Logged-in view: account row, password change, then subscriber rows or
                    // subscription offers, the settings rows, and a logout row after a divider.
                    settingsMenuData.addHeaderItems(items)
                    items.add(MenuHeader("Compte"))
                    val displayName = userInfo.currentUser().displayName
                    val isSubscriber = userInfo.currentUser().isSubscriber()
                    userSettings.accountManagement()
                    items.add(MenuAccount(displayName, isSubscriber, false))
                    items.add(MenuAction("Changer le mot de passe", target = MenuTarget.CHANGE_PASSWORD))
                    if (userInfo.currentUser().isSubscriber()) {
                        // The account link row appears only for subscribers and only when the
                        // configuration enables it.
                        if (userSettings.showsAccountLink()) {
                            items.add(
                                MenuLink(
                                    "Accéder à mon compte",
                                    link = userSettings.accountLinkUri()
                                )
                            )
                        }
                        val email = userInfo.currentUser().email()
                        if (email != null) {
                            // offerChangeEmails() may return null; the == true check treats that
                            // like an email absent from the list, so no Édition Abonnés section is
                            // added. A subscriber whose email is in the list gets the Changer
                            // d’offre action.
                            if (settingsMenuData.offerSettings.offerChangeEmails()?.contains(email) == true) {
                                SettingsMenuData.addSectionSpacing(items)
                                items.add(MenuHeader("Édition Abonnés"))
                                items.add(
                                    MenuAction(
                                        "Changer d’offre",
                                        R.attr.menuSubscribeDrawable,
                                        MenuTarget.SUBSCRIPTION
                                    )
                                )
                            }
                        }
                    } else {
                        // Non-subscribers see the subscription offers instead of the subscriber
                        // rows.
                        SettingsMenuData.addSubscriptionItems(items)
                    }

                    settingsMenuData.addSettingsItems(items, userSettings)
                    SettingsMenuData.addSectionSpacing(items)
                    items.add(MenuDivider)
                    items.add(LogoutItem)
                }
            }
            // Added after every branch, so the footer is always the last row.
            items.add(MenuFooter)
            menuMutex.withLock {
                // The diff is computed inside the lock and the lock is held until the main-thread
                // set completes, so the next refresh cannot diff before this list is published.
                val diffRes = DiffUtil.calculateDiff(MenuDiffCallback(menuItems, items))
                menuItems = items
                val state = MenuState(
                    items,
                    diffRes
                )
                // Set on the main thread, in turn: postValue would drop a state that a later post
                // overtakes, and the next diff would then start from a list never shown.
                withContext(Dispatchers.Main) {
                    menuLiveData.value = ViewState.Success(
                        state
                    )
                }
            }
            // The filter pass is launched, not awaited, so ignoreVisibility is reset right after
            // it starts rather than after it finishes.
            CoroutineScope(visibilityTrackerHandler.context).launch {
                visibilityTrackerHandler.filterIn()
            }
            visibilityTrackerHandler.ignoreVisibility.set(false)
        }
    }
}
