/*
 * Records the result of billing setup and passes it to one waiting listener, whether that listener
 * registers before or after setup ends. A listener set after the result is known is called at once
 * and not stored. One set earlier is stored and told setup is pending. It is then called when
 * onSetupSucceed or onBillingNotSupported arrives.
 */
package com.torralio.android.account.subscription.presenter

import com.torralio.android.billing.initialization.BillingSetupListener

import timber.log.Timber

open class BillingSetupInitializerListener : BillingSetupListener {

    enum class InitializationStatus {
        SUCCESS, FAILED
    }

    interface SetupFinishedListener {
        fun onSetupPending()

        fun onSetupFinished(initializationStatus: InitializationStatus?)
    }

    /**
     * Null until setup reports; nothing here resets it to null, so later listeners get the cached
     * result.
     */
    private var mInitializationStatus: InitializationStatus? = null

    private var mSetupFinishedListener: SetupFinishedListener? = null

    override fun onSetupSucceed() {
        Timber.i("Successful billing set up")
        mInitializationStatus = InitializationStatus.SUCCESS

        onSetupFinished()
    }

    override fun onBillingNotSupported() {
        mInitializationStatus = InitializationStatus.FAILED

        onSetupFinished()
    }

    fun setSetupFinishedListener(setupFinishedListener: SetupFinishedListener) {
        if (mInitializationStatus != null) {
            setupFinishedListener.onSetupFinished(mInitializationStatus!!)
        } else {
            // Only the latest pending listener is kept; a second registration before setup ends
            // replaces the first.
            mSetupFinishedListener = setupFinishedListener
            setupFinishedListener.onSetupPending()
        }
    }

    private fun onSetupFinished() {
        // With no listener registered, the result is only cached for the next
        // setSetupFinishedListener call.
        if (mSetupFinishedListener != null) {
            mSetupFinishedListener!!.onSetupFinished(mInitializationStatus)
        }
    }

}
