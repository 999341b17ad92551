package com.torralio.android.account.subscription.presenter

import android.content.Intent
import com.torralio.android.account.subscription.view.SubscriptionScreen

/**
 * The subscription offer screen's presenter: prices the offer, starts the store's purchase and
 * pairs a bought subscription with the account.
 */
interface SubscriptionPreviewPresenter {

    fun attach(subscriptionScreen: SubscriptionScreen)

    fun detach()

    fun onSubscribe()

    fun onSubscriptionFlowFinished(requestCode: Int, resultCode: Int, data: Intent?)
}
