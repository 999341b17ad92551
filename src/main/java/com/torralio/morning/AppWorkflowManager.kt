/*
 * Adds to an app lifecycle listener and lifecycle owner a deep-link flag, entry points that
 * re-check display rules, and a fragment-close hook.
 */
package com.torralio.morning

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.AppLifecycleListener

interface AppWorkflowManager : AppLifecycleListener, LifecycleOwner {

    var isOpenSincePushAndDeeplinkAndUniversalLink: Boolean

    fun checkRulesAndDisplayIfNecessaryAfterLoadingScreen()

    fun checkRulesAndDisplayTutorial()

    fun checkRulesOnArticleOpenFromPush()

    fun close(fragment: Fragment?)
}
