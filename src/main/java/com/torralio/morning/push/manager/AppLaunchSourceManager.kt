package com.torralio.morning.push.manager

import com.torralio.morning.refonte.application.services.AppWorkflowManager
import unnamed.AppLaunchSource
import unnamed.MessagingHelper
import unnamed.PushLinkSource
import unnamed.SchemeHolder
import unnamed.SchemeSource
import unnamed.UniversalLinkSource

/**
 * Keeps how the app was last opened (MainActivity sets it from each launch intent) and passes it
 * on: an open through a link (push link, app scheme, universal link) shows the link's screen
 * first, so the start-up rules of the workflow wait until that screen is closed.
 */
class AppLaunchSourceManager(
    val messagingHelper: MessagingHelper,
    val schemeConfig: SchemeHolder,
    private val appWorkflowManager: AppWorkflowManager
) {

    var launchSource: AppLaunchSource? = null
        private set

    fun setLaunchSource(source: AppLaunchSource) {
        launchSource = source
    }

    fun dispatchLaunchSource() {
        val source = launchSource ?: return
        if (source is PushLinkSource || source is SchemeSource || source is UniversalLinkSource) {
            appWorkflowManager.isOpenSincePushAndDeeplinkAndUniversalLink = true
        }
    }
}
