/*
 * Declares a contract that is both an AppLifecycleListener and a LifecycleOwner, and exposes one
 * mutable flag plus four operations to implement.
 */
package com.torralio.morning.refonte.application.services

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.AppLifecycleListener

interface AppWorkflowManager : AppLifecycleListener, LifecycleOwner {

    /**
     * Declared var, so callers can overwrite it at any time.
     */
    var isOpenSincePushAndDeeplinkAndUniversalLink: Boolean

    fun close(fragment: Fragment)

    fun checkRulesAndDisplayTutorial()

    fun checkRulesOnArticleOpenFromPush()

    fun checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
}
