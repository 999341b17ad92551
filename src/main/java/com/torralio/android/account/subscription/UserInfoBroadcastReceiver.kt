package com.torralio.android.account.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torralio.android.account.subscription.view.SubscriptionScreen
import com.torralio.android.account.synchronization.SyncAdapter

/**
 * Waits for the end of the account's sync after a purchase was paired with the account: the user's
 * information (now premium) is then available, and the screen goes live.
 */
class UserInfoBroadcastReceiver(private val subscriptionScreen: SubscriptionScreen) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == SyncAdapter.STOP_SYNC_ACTION) {
            subscriptionScreen.hideLoader()
            subscriptionScreen.launchLive()
        }
    }
}
