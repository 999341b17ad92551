/*
 * Turns the account library's logout broadcast into a LogoutUserEvent posted on the Otto bus, and
 * ignores a null intent and any other action.
 */
package com.torralio.morning.transversal.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torralio.android.account.synchronization.SyncAdapter
import com.torralio.morning.transversal.tools.bus.LogoutUserEvent
import com.squareup.otto.Bus
import javax.inject.Inject

class AccountLogoutReceiver @Inject constructor(val bus: Bus) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == SyncAdapter.LOGOUT_USER) {
            bus.post(LogoutUserEvent())
        }
    }
}
