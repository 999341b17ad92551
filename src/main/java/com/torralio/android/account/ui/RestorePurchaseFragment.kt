/*
 * Lets the user restore a subscription: the restore button switches the flipper to its loader,
 * disables itself and starts the injected presenter. The presenter answers through showMessage,
 * which always returns to the form and re-enables the button, and through applyUserStatusChange
 * after a successful restore. The fragment attaches itself to the presenter in onCreate, detaches
 * in onDestroy, and records an analytics page carrying the screen width. On success it cancels the
 * running sync, listens for the sync-stop broadcast and requests a sync with cookie update; its
 * receiver then notifies the account status interface three seconds after that broadcast.
 */
package com.torralio.android.account.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper

import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.AccountController
import com.torralio.android.account.AccountStatusInterface
import com.torralio.android.account.R
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.extension.bindView
import com.torralio.android.account.synchronization.SyncAdapter
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * Subscription restoration view.
 */
class RestorePurchaseFragment : DaggerFragment(), RestorePurchasePresenter.RestoreView {

    /**
     * Filled by the injection DaggerFragment performs in onAttach, so it is usable in onCreate
     * below.
     */
    @Inject
    lateinit var mRestorationPresenter: RestorePurchasePresenter

    @Inject
    lateinit var mAccountController: AccountController

    @Inject
    lateinit var mAccountHelper: AccountStatusInterface

    @Inject
    lateinit var analytics: Analytics

    // Views
    val mViewFlipper by bindView<ViewFlipper>(R.id.restore_vf)
    val mRestoreButton by bindView<Button>(R.id.restore_bt_restore)

    // SynchronizationBroadcastReceiver for listening to sync end
    private var mUserSyncReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attach this view to the presenter
        mRestorationPresenter.attach(this)

        //analytics page
        val realMetrics = DisplayMetrics()
        // When the fragment has no activity the metrics keep their zero defaults and the page
        // reports a width of 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(realMetrics)
        val properties = LMDAccountProperties(realMetrics.widthPixels)
        analytics.page(Page("account_restoration", properties))
    }

    override fun onDestroy() {
        // Clears the presenter's view so a later start captures no view; listeners from an earlier
        // start keep their own weak reference.
        mRestorationPresenter.detach()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, the usual case when no restore succeeded; the catch makes that a no-op.
            activity?.unregisterReceiver(mUserSyncReceiver)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // already unregistered
        }

        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_restore_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRestoreButton.setOnClickListener { onClickRestore() }
    }

    override fun showMessage(msgId: Int, vararg msgArgs: Any) {
        // Used for failures and for success alike, so every result flips back to the form and
        // allows another attempt.
        mViewFlipper.displayedChild = FLIP_FORM
        mRestoreButton.isEnabled = true
        view?.let {
            // Formats the resource with the arguments, e.g. restore_error with the billing error
            // text.
            val msgText = getString(msgId, *msgArgs)
            Snackbar.make(it, msgText, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun applyUserStatusChange() {
        // Listen to synchronization event
        val intentFilter = IntentFilter()
        intentFilter.addAction(SyncAdapter.STOP_SYNC_ACTION)
        mUserSyncReceiver = SynchronizationBroadcastReceiver(mAccountHelper)

        // Stop current sync and put ourself in first
        mAccountController.sync().cancelSync()
        // Registered after cancelling and before requesting, so it is in place before the
        // requested sync can end.
        activity?.registerReceiver(mUserSyncReceiver, intentFilter)

        // Ask for a sync with cookie update
        mAccountController.sync().requestSyncWithCookiesUpdate()
    }

    internal fun onClickRestore() {
        mViewFlipper.displayedChild = FLIP_LOADER
        // Disabled so a second tap cannot start another chain while one runs; showMessage enables
        // it again.
        mRestoreButton.isEnabled = false
        mRestorationPresenter.start()
    }

    /**
     * A nested, not inner, class: it holds only the status interface, so the delayed call keeps no
     * reference to the fragment.
     */
    class SynchronizationBroadcastReceiver(private val mAccountStatusInterface: AccountStatusInterface) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null && intent.action == SyncAdapter.STOP_SYNC_ACTION) {
                // Handler() binds to the looper of the thread running onReceive; the call runs
                // 3000 ms later even if the fragment is gone by then.
                Handler().postDelayed({
                    mAccountStatusInterface.onUserStatusChanged(0L, "")
                }, DELAY_BEFORE_STATUS_CHANGE.toLong())
            }
        }

        companion object {

            val DELAY_BEFORE_STATUS_CHANGE = 3000 // ms
        }
    }

    companion object {

        /**
         * Child indices of the ViewFlipper, so they must follow the child order in the layout.
         */
        private val FLIP_FORM = 0
        private val FLIP_LOADER = 1
    }
}
