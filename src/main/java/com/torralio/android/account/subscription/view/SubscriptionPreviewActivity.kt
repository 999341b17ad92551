/*
 * Shows a subscription offer, logs analytics and hands the subscribe tap to an injected presenter,
 * which drives the screen back through the SubscriptionScreen callbacks implemented here. onCreate
 * binds the views, styles them and attaches the presenter before any callback can touch them. A
 * subscribe tap goes to the presenter. It may start the billing purchase or the registration
 * screen, and each of these returns through onActivityResult under its own request code.
 * waitForUserInformation registers a receiver for the sync-stop broadcast, and onDestroy detaches
 * the presenter and unregisters that receiver.
 */
package com.torralio.android.account.subscription.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.torralio.android.account.AccountStatusInterface
import com.torralio.android.account.R
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.subscription.UserInfoBroadcastReceiver
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter
import com.torralio.android.account.synchronization.SyncAdapter
import com.torralio.android.account.ui.TextStyleManagerInterface
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.billing.billingchannel.BillingManager
import com.torralio.android.common.extension.bindView
import com.torralio.android.common.extension.bindViewOrNull
import com.torralio.android.common.extension.gone
import com.torralio.android.common.extension.visible
import com.torralio.android.common.system.SystemUtils
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * An activity used to display a subscription offer preview.
 *
 * See [SubscriptionScreen] for more details.
 *
 */
class SubscriptionPreviewActivity : DaggerAppCompatActivity(), SubscriptionScreen {

    /**
     * Dagger fills these injected fields during onCreate, before super.onCreate returns, so they
     * are read only after that call.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mAccountHelper: AccountStatusInterface

    @Inject
    lateinit var mTextStyleManager: TextStyleManagerInterface

    @Inject
    lateinit var mSubscriptionPreviewPresenter: SubscriptionPreviewPresenter

    /**
     * Stays null until waitForUserInformation registers a receiver, and is kept so a later call or
     * onDestroy can unregister it.
     */
    private var mSyncReceiver: BroadcastReceiver? = null

    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val mTitleTextView: TextView by bindView(R.id.title)
    private val mSubtitleTextView: TextView by bindView(R.id.subtitle)
    /**
     * The progress bar may be absent from the layout, so showLoader and hideLoader do nothing when
     * it is null.
     */
    private val mProgressBar: ProgressBar? by bindViewOrNull(R.id.progress_bar)
    private val mSubscribeButton: View by bindView(R.id.subscribe_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and applyTextViewFonts, because both read
        // views bound by id.
        setContentView(R.layout.activity_subscription_preview)

        initToolbar()
        applyTextViewFonts()
        blockRotationIfNeeded()
        // The presenter is attached only after the views are ready, so callbacks such as
        // setPricing can write to them at once.
        mSubscriptionPreviewPresenter.attach(this)

        // Both extras are optional, and a missing one gives a null referrer or source in the page
        // event.
        val sourceString = intent?.extras?.getString(NAV_SOURCE_STRING)
        val sourceExternal = intent?.extras?.getString(NAV_SOURCE_EXTERNAL)

        // If the window manager or display is unavailable, the metrics keep their default of 0 and
        // the logged width is 0.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val properties = LMDAccountProperties(
            width = displayMetrics.widthPixels,
            referrer = sourceString,
            source = sourceExternal
        )

        analytics.page(Page(pageName = "submission_of_tenders", properties = properties))

        mSubscribeButton.setOnClickListener { mSubscriptionPreviewPresenter.onSubscribe() }
    }

    override fun onDestroy() {
        // The presenter is detached first, then the receiver registered on this activity is
        // removed, all before the superclass tears down.
        mSubscriptionPreviewPresenter.detach()
        unregisterSyncReceiverIfNeeded()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The registration result is handled whatever its result code: the status update is
            // sent, the event is tracked and the screen closes.
            REGISTER_REQUEST_CODE -> {
                mAccountHelper.onUserStatusChanged(0L, "")
                analytics.track(Track("subscription_registered"))
                finish()
            }
            // Only RESULT_OK is forwarded to the presenter, and any other code, such as a
            // cancelled purchase, shows the purchase error toast.
            SUBSCRIBE_REQUEST_CODE -> if (resultCode == RESULT_OK) {
                val displayMetrics = DisplayMetrics()
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)

                val properties = LMDAccountProperties(
                    width = displayMetrics.widthPixels
                )

                analytics.page(Page("account_subscription", properties))
                mSubscriptionPreviewPresenter.onSubscriptionFlowFinished(requestCode, resultCode, data)
            } else {
                showIAPError()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setPricing(subscriptionPrice: String, currency: String) {
        mTitleTextView.text = getString(R.string.subscription_title)
        mSubtitleTextView.text = getString(R.string.subscription_subtitle, subscriptionPrice, currency)
    }

    override fun showOfferNotFoundMessage() {
        finish()
        Toast.makeText(this, R.string.subscription_offer_not_available, Toast.LENGTH_LONG).show()
    }

    override fun launchSubscriptionScreen(billingManager: BillingManager, productSku: String) {
        // The purchase result comes back to onActivityResult under SUBSCRIBE_REQUEST_CODE.
        billingManager.purchaseSubscription(this@SubscriptionPreviewActivity, productSku, productSku, SUBSCRIBE_REQUEST_CODE)
    }

    /**
     * Sends the same status update and tracking event as a finished registration, but leaves this
     * screen open.
     */
    override fun launchLive() {
        mAccountHelper.onUserStatusChanged(0L, "")
        analytics.track(Track("subscription_registered"))
    }

    override fun launchIdentification(productId: String, token: String) {
        val intent = SubscriptionRegistrationActivity.newIntent(this@SubscriptionPreviewActivity, productId, token)
        // The result returns under REGISTER_REQUEST_CODE and always ends this activity.
        startActivityForResult(intent, REGISTER_REQUEST_CODE)
    }

    override fun showIAPError() {
        Toast.makeText(this, R.string.subscription_iap_error, Toast.LENGTH_LONG).show()
    }

    override fun showLoader() {
        mProgressBar?.visible()
    }

    override fun hideLoader() {
        mProgressBar?.gone()
    }

    override fun showAccountError() {
        Toast.makeText(this, R.string.subscription_account_error, Toast.LENGTH_LONG).show()
    }

    override fun waitForUserInformation() {
        // Any receiver from an earlier call is removed before a new one is created, so repeated
        // calls do not stack registrations.
        unregisterSyncReceiverIfNeeded()
        mSyncReceiver = UserInfoBroadcastReceiver(this@SubscriptionPreviewActivity)
        val filter = IntentFilter()
        filter.addAction(SyncAdapter.STOP_SYNC_ACTION)
        registerReceiver(mSyncReceiver, filter)
    }

    private fun initToolbar() {
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun blockRotationIfNeeded() {
        // Phones are locked to portrait, while tablets keep whatever orientation the system
        // chooses.
        if (!SystemUtils.isTablet(this@SubscriptionPreviewActivity)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun applyTextViewFonts() {
        val subTitleText = mTextStyleManager.subTitleFont
        val titleText = mTextStyleManager.titleFont

        mTitleTextView.typeface = titleText
        mSubtitleTextView.typeface = subTitleText
    }

    private fun unregisterSyncReceiverIfNeeded() {
        // Does nothing when waitForUserInformation has never run.
        mSyncReceiver?.let { unregisterReceiver(it) }
    }

    companion object {
        /**
         * These codes let onActivityResult tell the registration result apart from the purchase
         * result.
         */
        private const val REGISTER_REQUEST_CODE = 51
        private const val SUBSCRIBE_REQUEST_CODE = 1664
        /**
         * Keys for launch extras: NAV_SOURCE_STRING becomes the page referrer and
         * NAV_SOURCE_EXTERNAL becomes its source.
         */
        const val NAV_SOURCE = "com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source"
        const val NAV_SOURCE_STRING = "com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_string"
        const val NAV_SOURCE_EXTERNAL = "com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_external"
    }
}
