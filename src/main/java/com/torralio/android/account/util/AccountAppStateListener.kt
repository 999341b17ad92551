/*
 * Starts a silent login each time the app process comes to the foreground and the account
 * controller's login state says a login is needed. As a singleton, it registers itself on the
 * process lifecycle when it is created, so events reach it only after it is injected.
 */
package com.torralio.android.account.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import javax.inject.Inject
import javax.inject.Singleton

import unnamed.AccountController
import unnamed.Logger
import unnamed.SilentLoginService

@Singleton
class AccountAppStateListener @Inject constructor(
    private val accountController: AccountController,
    private val silentLoginService: SilentLoginService) : LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * For the process lifecycle, ON_RESUME means the app as a whole came to the foreground, not
     * just one screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {

        if (accountController.loginState.shouldLogin()) {
            Logger.log("App just moved to foreground, will try to login")
            silentLoginService.login()
        } else {
            Logger.log("App just moved to foreground")
        }

    }
}
