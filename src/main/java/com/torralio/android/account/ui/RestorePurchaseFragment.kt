package com.torralio.android.account.ui

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.R
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.extension.bindView
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import unnamed.AppComponentProvider
import unnamed.ReceiptCheckManager
import unnamed.UserInfo
import unnamed.UserInfoService

/**
 * Subscription restoration view. The restoration is the store receipt check (Play Billing against
 * subscription.urls.receipt_check); its answer reaches the user service, which tells this view.
 */
class RestorePurchaseFragment : Fragment() {

    lateinit var mReceiptCheckManager: ReceiptCheckManager

    lateinit var mUserInfoService: UserInfoService

    lateinit var analytics: Analytics

    // Views
    val mViewFlipper by bindView<ViewFlipper>(R.id.restore_vf)
    val mRestoreButton by bindView<Button>(R.id.restore_bt_restore)

    // True from a restore click until the check's answer is shown
    private var mRestoring = false

    // Told of every user update; the first one after a restore click is the check's answer
    private val mUserListener: (UserInfo, UserInfo) -> Unit = { _, user ->
        if (!mRestoring || view == null) {
            // Not an answer to a restore click, or no view to show it in
        } else if (user.isSubscriber()) {
            showMessage(R.string.restore_restoration_done)
        } else {
            showMessage(R.string.restore_error, "")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shown inside MainActivity: its dependencies come from the application graph.
        val component = AppComponentProvider.component()
        mReceiptCheckManager = component.receiptCheckManagerProvider.get()
        mUserInfoService = component.userInfoService()
        analytics = component.preferencesAnalytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUserInfoService.addListener(mUserListener)

        //analytics page
        val realMetrics = DisplayMetrics()
        // If the fragment has no activity yet, the metrics stay at zero and a width of 0 is
        // reported.
        activity?.windowManager?.defaultDisplay?.getMetrics(realMetrics)
        val properties = LMDAccountProperties(realMetrics.widthPixels)
        analytics.page(Page("account_restoration", properties))
    }

    override fun onDestroy() {
        mUserInfoService.removeListener(mUserListener)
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

    fun showMessage(msgId: Int, vararg msgArgs: Any) {
        mRestoring = false
        // Every message, success or error, brings the form back in place of the loader shown by
        // onClickRestore.
        mViewFlipper.displayedChild = FLIP_FORM
        view?.let {
            val msgText = getString(msgId, *msgArgs)
            Snackbar.make(it, msgText, Snackbar.LENGTH_LONG).show()
        }
    }

    internal fun onClickRestore() {
        mViewFlipper.displayedChild = FLIP_LOADER
        mRestoreButton.isEnabled = false
        mRestoring = true
        // The check runs now, even if the last one is recent.
        mReceiptCheckManager.forceRefresh = true
    }

    companion object {

        /**
         * Child indexes inside restore_vf. They must match the child order in the layout.
         */
        private val FLIP_FORM = 0
        private val FLIP_LOADER = 1
    }
}
