package com.torralio.morning.transversal.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat

import butterknife.ButterKnife

import com.ad4screen.sdk.A4S
import com.torralio.android.account.AccountController
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker
import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity
import com.torralio.android.account.synchronization.SyncAdapter
import com.torralio.android.account.ui.PreferencesListActivity
import com.torralio.android.account.ui.RegistrationActivity
import com.torralio.android.downloader.listener.ExtractFinishedListener
import com.torralio.morning.BuildConfig
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.article.manager.UrlManager
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.tools.bus.MostRecentEditionAvailableEvent
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.edition.ui.fragment.dialog.NewEditionDialog
import com.torralio.morning.push.manager.NotificationsRegisterController
import com.torralio.morning.transversal.listener.AccountLogoutReceiver
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.manager.SchemeManager
import com.torralio.morning.transversal.manager.analytics.TagDispatcher
import com.torralio.morning.transversal.presenter.SubscriptionPresenter
import com.torralio.morning.transversal.tools.A4SUtils
import com.torralio.morning.transversal.tools.bus.LogoutUserEvent
import com.torralio.morning.transversal.tools.network.LmmRetrofitService
import com.torralio.morning.transversal.ui.controller.InterstitialController
import com.torralio.morning.transversal.ui.listener.OnDisplayInterstitialListener
import com.torralio.morning.transversal.ui.view.SubscriptionView
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.hockeyapp.android.CrashManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * [AppCompatActivity] for common application usage; takes care of
 * required checks and trackings.
 *
 */
abstract class BaseActivity : AppCompatActivity(), SubscriptionView {

    /**
     * A4S utils.
     */
    @Inject lateinit var mA4SUtils: A4SUtils

    /**
     * Notifications register controller
     */
    @Inject lateinit var mNotificationsRegisterController: NotificationsRegisterController

    /**
     * Bus.
     */
    @Inject lateinit var mBus: Bus

    /**
     * Tag Dispatcher.
     */
    @Inject lateinit var mTagDispatcher: TagDispatcher

    /**
     * Account controller.
     */
    @Inject lateinit var mAccountController: AccountController

    /**
     * Configuration manager.
     */
    @Inject lateinit var mConfigurationManager: ConfigurationManager

	/**
	 * Analytics manager.
	 */
    @Inject lateinit var mAnalyticsManager: AnalyticsManager

    /**
     * In app purchase screen blocker.
     */
    @Inject lateinit var mInAppPurchaseScreenBlocker: InAppPurchaseScreenBlocker

    /**
     * EditionFileManager instance.
     */
    @Inject lateinit var mEditionFileManager: EditionFileManager

    /**
     * Lmm retrofit service.
     */
    @Inject lateinit var mLmmRetrofitService: LmmRetrofitService

    /**
     * Manage interstitial.
     */
    protected lateinit var mInterstitialController: InterstitialController

    /**
     * Preferences manager.
     */
    @Inject lateinit var mPreferencesManager: PreferencesManager

    /**
     * URL manager.
     */
    @Inject lateinit var mUrlManager: UrlManager

    /**
     * Scheme manager
     */
    private var mSchemeManager: SchemeManager? = null

    /**
     * To get Subscription Status presenter
     */
    @Inject lateinit var subscriptionPresenter: SubscriptionPresenter

    /**
     * Receiver to internal logout event
     */
    @Inject lateinit var accountLogoutReceiver: AccountLogoutReceiver

    /**
     * Retrieved user status
     */
    private var mUserStatusAvailable: Boolean = false

    protected val a4S: A4S
        get() = A4S.get(this)

    /**
     * Boolean to indicate if activity is in background or not.
     */
    protected var mStopped: Boolean = false

    /**
     * Toolbar used as the support action bar.
     */
    private var mToolbar: Toolbar? = null

    /**
     * A listener for the interstitial display.
     */
    private var mOnDisplayInterstitialListener: OnInterstitialListener? = null

    /**
     * Intent filter for the logout user broadcast
     */
    private val intentFilter = IntentFilter(SyncAdapter.LOGOUT_USER)

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before anything else to avoid having all objects null
        injectGraph()

        super.onCreate(savedInstanceState)

        // With CUSTOM_LAYOUT_RES_ID (0) no content view is set here and the subclass provides its
        // own.
        if (layoutResId != CUSTOM_LAYOUT_RES_ID) {
            setContentView(layoutResId)
        }
        ButterKnife.bind(this)

        mInterstitialController = InterstitialController()

        // The toolbar is optional; a layout without R.id.toolbar gets no support action bar, but a
        // view with that id must be a Toolbar or the cast throws.
        mToolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        if (mToolbar != null) {
            setSupportActionBar(mToolbar)
        }

        mNotificationsRegisterController.subscribeToPushServiceIfNeeded()

        // The view is attached before checkSubscription so results reported by the presenter have
        // a view to reach.
        subscriptionPresenter.attachView(this)
        subscriptionPresenter.checkSubscription()
        displayPotentialDialogs()

        //Let subclasses init A4S
        initA4S()

        // Created last in onCreate; dispatchSubscriptionInternalRoute dereferences it with !!, so
        // calling that before onCreate has run throws.
        mSchemeManager = SchemeManager(subscriptionPresenter, this as SubscriptionView,
                mUrlManager, mConfigurationManager, mEditionFileManager)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister calls in onStop; Otto rejects unregistering an object that is
        // not registered, so both sides must stay balanced.
        mBus.register(mMostRecentEditionAvailableSubscriber)
        mBus.register(logoutSubscriber)

        // Activity is visible again
        mStopped = false
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause, which throws if the receiver is not
        // registered.
        registerReceiver(accountLogoutReceiver, intentFilter)

        mInterstitialController.onResume()

        a4S.startActivity(this)

        CrashManager.register(this, getString(R.string.hockeyapp_id))

        handleReturnFromBackground()
    }

    override fun onPause() {
        // Save the last visit time (to know when to display an interstitial later)
        mPreferencesManager.setLastVisit(System.currentTimeMillis())

        mInterstitialController.onPause()
        unregisterReceiver(accountLogoutReceiver)
        a4S.stopActivity(this)

        super.onPause()
    }

    override fun onStop() {
        // Set before unregistering so dialogs and key events are ignored from this point.
        mStopped = true
        mBus.unregister(mMostRecentEditionAvailableSubscriber)
        mBus.unregister(logoutSubscriber)
        super.onStop()
    }

    override fun onDestroy() {
        mInterstitialController.onDestroy()
        // Detached on destroy so the presenter holds no reference to a finished activity.
        subscriptionPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Routes purchase result to presenter
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result, including login and registration, is forwarded to the presenter after the
        // default handling.
        subscriptionPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Key events are ignored while the activity is stopped
        return if (mStopped) {
            false
        } else {
            mInterstitialController.onKeyUp(keyCode, event)

            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * To use when App is launched with a4S
     * [{@inheritDoc}]
     */
    override fun onNewIntent(intent: Intent) {
        // The activity's own intent is not replaced here, so getIntent() still returns the
        // launching intent; only A4S receives the new one.
        super.onNewIntent(intent)
        //Unlock A4S push notifications and in-app display
        a4S.setPushNotificationLocked(false)
        a4S.setInAppDisplayLocked(false)
        a4S.setIntent(intent)
    }

    /**
     * Display subscription activity
     * @param purchaseOrigin source of the purchase
     */
    protected fun dispatchSubscriptionInternalRoute(purchaseOrigin: String) {
        val uri = Uri.Builder()
                .scheme("lmm-internal")
                .authority("subscription")
                .appendQueryParameter("source", purchaseOrigin)
                .build()

        mSchemeManager!!.handleInternalScheme(uri.toString(), this)
    }

    /**
     * Inject application graph.
     * <p/>
     * Used to make dagger 2 compatible classes injectables.
     * e.g. legacy fragments and activities that cannot be injected normally ...
     */
    protected open fun injectGraph() {
        // Subclasses override this to inject their own concrete type.
        MorningApplication.getAppComponent().inject(this)
    }

    /**
     * This method can be overridden by subclasses to display interstitial advertising.
     *
     * @return true if you want to display advertising
     */
    protected open fun shouldDisplayAdvertising(): Boolean {
        // Interstitials are shown only in release builds unless a subclass overrides this.
        return "release" == BuildConfig.BUILD_TYPE
    }

    /**
     * Sends a mediametrie ping if it is active in the configuration.
     */
    protected fun handleMediametrieHit() {
        val mediametrie = mConfigurationManager.helper.mediametrie
        if (mediametrie != null && mediametrie.isActive) {
            mLmmRetrofitService.sendPingRequest(mediametrie.url)
                    .enqueue(MediametrieCallback())
        }
    }

    /**
     * Generate A4S information about user
     */
    open fun tagAccountInformation() {

        // User information is reset in both branches; only authenticated users then get a client
        // id.
        if (mAccountController.authentication().isAuthenticated) {
            mA4SUtils.resetUserInformation()
            mA4SUtils.setClientId(mAccountController.sync().id.toString())
        } else {
            mA4SUtils.resetUserInformation()
        }

        // Google Play is checked first, so a user premium both ways is tagged as a Google
        // subscriber.
        if (subscriptionPresenter.isPremiumGooglePlaySubscriber) {
            mA4SUtils.setGoogleSubscriber()
        } else if (subscriptionPresenter.isPremiumLeMondeSubscriber) {
            mA4SUtils.setLeMondeSubscriber()
        } else {
            mA4SUtils.setNonSubscriber()
        }

    }

    override fun displayLogin(email: String?, source: String?) {
        startActivityForResult(
                PreferencesListActivity.getStartAuthIntent(this, null, source, 0),
                loginRequestCode
        )
    }

    override fun displayRegistration() {
        startActivityForResult(
                Intent(this, RegistrationActivity::class.java),
                SUBSCRIPTION_REQUEST_CODE
        )
    }

    /**
     * The subscription screen, under the name the editions list calls.
     */
    fun openSubscription(source: String?) = displaySubscription(source)

    override fun displaySubscription(source: String?) {
        Timber.d("displaySubscription")

        val intent = Intent(this, SubscriptionPreviewActivity::class.java)
        // The extra is added only when a source is given.
        if (source != null) {
            intent.putExtra("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_string", source)
        }

        startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE)
    }

    override fun displayLogout() {
        AlertDialog.Builder(this)
                .setTitle(R.string.action_logoff)
                .setMessage(R.string.confirm_logoff)
                .setPositiveButton(R.string.confirm_yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Account tags are refreshed after logout so A4S reflects the logged-out
                        // state.
                        subscriptionPresenter.logout()
                        dialog.dismiss()
                        tagAccountInformation()
                    }
                })
                .setNegativeButton(R.string.confirm_no, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.cancel()
                    }
                })
                .show()
    }

    override val loginRequestCode: Int = LOGIN_REQUEST_CODE

    /**
     * The preferences screen's request code (the editions list's menu): its result goes through
     * the subscription presenter as the subscription screen's does.
     */
    @JvmField
    val preferencesRequestCode: Int = SUBSCRIPTION_REQUEST_CODE

    override fun onUnSuccessfulPurchase(message: String) {
        // Rebuilds the menu so it reflects the failed purchase.
        invalidateOptionsMenu()
        Toast.makeText(this@BaseActivity,
                message,
                Toast.LENGTH_LONG)
                .show()
    }

    override fun onSuccessfulPurchase() {
    }

    /**
     * Change user status
     */
    override fun displayUserStatusAvailable() {
        // The flag is set before invalidateOptionsMenu so the rebuilt menu sees the new status.
        mUserStatusAvailable = true
        invalidateOptionsMenu()
        tagAccountInformation()
    }

    override fun isUserStatusAvailable(): Boolean {
        return mUserStatusAvailable
    }

    override fun displayUserStatusChanged() {
        tagAccountInformation()
    }

    /**
     * Sets up A4S push notifications and in-app display.
     * Subclasses can override this method to set up A4S as they need it to be.
     */
    protected open fun initA4S() {
        a4S.setPushNotificationLocked(false)
        a4S.setInAppDisplayLocked(false)
    }

    /**
     * Called in [onResume].
     * Handle return from background, that means display a smart ad interstitial
     * and send a mediametrie hit
     */
    private fun handleReturnFromBackground() {
        val needToRefreshConfigurations = shouldHandleReturnFromBackground() && hasBeenInBackgroundEnough()
        if (needToRefreshConfigurations) {

            val smartAd = mConfigurationManager.helper.smartAd
            val splash = mConfigurationManager.helper.splash
            // No interstitial without a splash config; premium users see it only when the splash
            // allows subscribers.
            val shouldDisplaySplashForCurrentUser = splash != null && (!mPreferencesManager.isPremium || splash.shouldDisplayForSubscribers())

            if (smartAd != null && shouldDisplaySplashForCurrentUser && shouldDisplayAdvertising()) {
                mOnDisplayInterstitialListener = OnInterstitialListener()
                mInterstitialController.display(this, mAnalyticsManager, smartAd, splash, mOnDisplayInterstitialListener!!)
            }

            // The mediametrie ping depends only on the background delay, not on whether an ad was
            // shown.
            handleMediametrieHit()
        }
    }

    /**
     * Subclasses return false to skip both the interstitial and the mediametrie ping on resume.
     */
    protected open fun shouldHandleReturnFromBackground(): Boolean {
        return true
    }

    /**
     * @return if the app has been in background enough to need a Smart Ad to be displayed or not
     */
    private fun hasBeenInBackgroundEnough(): Boolean {
        // The configured interval is in seconds while lastVisit is in milliseconds, so it is
        // converted before comparing.
        val timeInMillis = TimeUnit.SECONDS.toMillis(mConfigurationManager.helper.refreshConfigurationTimeInterval)

        val lastVisit = mPreferencesManager.lastVisit
        val dt = System.currentTimeMillis() - lastVisit

        // Both values must be positive: an interval of 0 or less disables the check, and a
        // lastVisit of 0 (no pause recorded yet) means a fresh launch never shows an interstitial.
        // With an interval of 300 s (300000 ms), a resume 299 s after the last pause gives false
        // and one at 300 s gives true.
        return timeInMillis > 0 && lastVisit > 0 && dt >= timeInMillis
    }

    /**
     * Called after an edition published subscriber event has been fired.
     * We want to display a dialog here in order to alert the user of the new edition availability.
     */
    private fun displayNewEditionDialog(edition: Edition) {
        // The dialog is dropped, not queued, when the event arrives while the activity is stopped.
        if (mStopped) {
            // If we are currently hidden, we don't display the dialog
            return
        }
        // Allow state loss, it's not crucial if we lose the dialog
        NewEditionDialog.newInstance(edition).showAllowingStateLoss(supportFragmentManager, "new_edition")
        // Do not display the new edition as a persistent notification anymore
        NotificationManagerCompat.from(applicationContext).cancel(1)
    }

    /**
     * Check configuration and edition values to display the corresponding dialog.
     */
    private fun displayPotentialDialogs() {
        if (mInAppPurchaseScreenBlocker.isBillingChannelPending) {
            mInAppPurchaseScreenBlocker.displaySubscriptionScreen(this)
        }
    }

    /**
     * Holds the activity weakly so a pending extract does not keep a destroyed activity alive; if
     * it has been collected, success does nothing.
     */
    class ConfigurationEditionDownloadListener(activity: BaseActivity, private val mEdition: Edition) : ExtractFinishedListener {
        private val mActivityRef: WeakReference<BaseActivity> = WeakReference(activity)

        override fun onExtractSuccess(url: String) {
            val activity = mActivityRef.get()
            if (activity != null) {
                activity.displayNewEditionDialog(mEdition)
            }
        }

        override fun onExtractError(url: String) {
            // Nothing to do!
        }
    }

    /**
     * @return the layout file ressource id to use as the main content view of this activity
     */
    protected abstract val layoutResId: Int

    /**
     * A listener doing nothing on interstitial display events.
     */
    class OnInterstitialListener : OnDisplayInterstitialListener {

        override fun onDisplayError() {
        }

        override fun onDisplayFinish() {
        }
    }

    /**
     * Subscriber for MostRecentEditionAvailableEvent, displays the new edition dialog.
     */
    private val mMostRecentEditionAvailableSubscriber = object {
        @Subscribe fun onMostRecentEditionAvailableEvent(event: MostRecentEditionAvailableEvent) {
            displayNewEditionDialog(event.edition)
        }
    }

    /**
     * Subscriber for LogoutUserEvent, checks the subscription again.
     */
    private val logoutSubscriber = object {
        @Subscribe fun onLogout(event: LogoutUserEvent) {
            subscriptionPresenter.checkSubscription()
        }
    }

    /**
     * A class that handle mediametrieHit events
     */
    private class MediametrieCallback : Callback<Void> {

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            Timber.d("Mediametrie hit sent")
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            Timber.e(t, "Mediametrie hit failed")
        }

    }

    companion object {

        /**
         * Request code used for subscription and registration screens.
         */
        const val SUBSCRIPTION_REQUEST_CODE = 30035

        /**
         * Request code for the login screen
         */
        const val LOGIN_REQUEST_CODE = 43453

        /**
         * Value to pass as a layout ressource id to [BaseActivity] to let your inheriting
         * class setup its own content view.
         */
        protected const val CUSTOM_LAYOUT_RES_ID = 0
    }

}
