/*
 * Restores a subscription through three chained listener stages: billing setup, restoring the
 * purchase for the configured sku, then pairing the purchase token with the account through a URL
 * from preferences. start captures the attached view in a WeakReference and hands it down each
 * stage, so results go to the view attached when start ran, and only while it is still reachable.
 * attach must come before start, or the chain runs with no view and shows nothing. The billing
 * initializer is disposed when billing is unsupported and when the purchase fails or succeeds.
 */
package com.torralio.android.account.ui

import com.torralio.android.account.AccountController
import com.torralio.android.account.R
import com.torralio.android.account.pairing.BillingPairingListener
import com.torralio.android.billing.billingchannel.BillingManager
import com.torralio.android.billing.billingchannel.BillingPurchaseListener
import com.torralio.android.billing.billingchannel.model.Purchase
import com.torralio.android.billing.initialization.BillingInitializer
import com.torralio.android.billing.initialization.BillingSetupListener

import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

/**
 * Subscription restoration presenter.
 */
class RestorePurchasePresenter @Inject
constructor(
        private val mBillingInitializer: BillingInitializer,
        private val mBillingManager: BillingManager,
        private val mBillingOffers: BillingOffers,
        private val mAccountController: AccountController,
        private val mUrlManager: PreferencesUrls) {


    // Current view, may be null
    private var mRestoreView: RestoreView? = null

    /**
     * View interface to get messages display, and purchase restored.
     */
    interface RestoreView {

        /**
         * Request to display a message. May be "Purchase failed" or "Pairing successful"
         *
         * @param msgId the message id
         */
        fun showMessage(msgId: Int, vararg msgArgs: Any)

        /**
         * Request a synchronization to apply purchase in all features.
         */
        fun applyUserStatusChange()
    }

    /**
     * Attach a RestoreView to this presenter.
     *
     * @param restoreView the view
     */
    fun attach(restoreView: RestoreView) {
        mRestoreView = restoreView
    }

    /**
     * Detach the current attached view.
     */
    fun detach() {
        mRestoreView = null
    }

    /**
     * Starts the restoration.
     */
    fun start() {
        debug("Starting restoration")
        // The weak reference keeps pending billing callbacks from holding the view alive.
        mBillingInitializer.setupBilling(SetupListener(WeakReference<RestoreView?>(mRestoreView)))
    }

    private inner class SetupListener(private val mViewRef: WeakReference<RestoreView?>) : BillingSetupListener {

        override fun onBillingNotSupported() {
            debug("Billing not supported")

            // Display text
            val view = mViewRef.get()
            view?.showMessage(R.string.restore_billing_not_supported)

            // Unregister
            mBillingInitializer.dispose()
        }

        override fun onSetupSucceed() {

            // Register purchase listener
            mBillingManager.setBillingPurchaseListener(PurchaseListener(mViewRef))

            // Get sku
            debug("Retrieving sku")
            // May be null; it is logged only when present but passed to restorePurchase either
            // way.
            val sku = mBillingOffers.billingIdToUse
            if (sku != null) {
                debug("Sku: %s", sku)
            }

            // Start purchase
            debug("Restoring purchase")
            mBillingManager.restorePurchase(sku)
        }
    }

    private inner class PurchaseListener(private val mViewRef: WeakReference<RestoreView?>) : BillingPurchaseListener {

        override fun onPurchaseFailed(error: String) {
            debug("Purchase failed: %s", error)

            // Unregister
            mBillingInitializer.dispose()

            // Display reason
            val view = mViewRef.get()
            view?.showMessage(R.string.restore_error, error)
        }

        override fun onPurchaseSucceed(purchase: Purchase) {

            debug("Purchase succeeded")

            // Unregister
            mBillingInitializer.dispose()

            // Get token
            val token = purchase.token
            debug("Token retrieved")

            // Get url
            val url = mUrlManager.billingAccountRestoration
            // Pairing uses the sku and token carried by the returned purchase, not the one
            // requested above.
            val sku = purchase.sku

            // Start pairing
            val pairingController = mAccountController.billingPairing()
            // Set before startPairingWithPurchase so that the pairing result has a listener.
            pairingController.setPairingListener(PairingListener(mViewRef))
            debug("Starting restoration")
            debug("URL: %s", url!!)
            pairingController.startPairingWithPurchase(url, sku, token)
        }
    }

    private inner class PairingListener(private val mViewRef: WeakReference<RestoreView?>) : BillingPairingListener {

        override fun onPairingFailed(error: String?, errorCode: Int?) {

            debug("Pairing failed: ($errorCode, $error)")

            // Display message
            val view = mViewRef.get()
            // Both values are nullable; a null one is printed as "null", and error "timeout" with
            // code 500 gives "timeout (500)".
            view?.showMessage(R.string.restore_error, String.format("%s (%d)", error, errorCode))
        }

        override fun onPairingSucceed() {
            debug("Pairing succeeded")

            // Display message
            val view = mViewRef.get()
            // If the view has been collected, neither the message nor the status change happens.
            if (view != null) {
                view.showMessage(R.string.restore_restoration_done)

                // Force synchronization to update available features
                view.applyUserStatusChange()
            }
        }
    }

    private fun debug(message: String, vararg params: Any) {
        // Timber applies the params as String.format arguments to the message.
        Timber.d(message, *params)
    }

}
