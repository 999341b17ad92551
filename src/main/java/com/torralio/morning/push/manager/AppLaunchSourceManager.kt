package com.torralio.morning.push.manager

import android.content.Intent
import android.net.Uri
import com.batch.android.BatchPushPayload
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import java.util.Locale
import unnamed.BatchPushManager
import unnamed.DirectSource
import unnamed.PushSource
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

    /**
     * The source of a launch intent of the older screens, by MainActivity's rules: a push (its
     * link), the app's scheme, a web link, else a direct start; then passed on.
     */
    fun handleIntent(intent: Intent?) {
        val isPush = runCatching { BatchPushPayload.payloadFromBundle(intent?.extras) != null }.getOrDefault(false)
        val data = intent?.data
        val scheme = data?.scheme?.lowercase(Locale.ROOT)
        setLaunchSource(
            when {
                isPush -> (messagingHelper as BatchPushManager).getDeeplinkUri(intent)?.let { PushLinkSource(it) } ?: PushSource
                data != null && schemeConfig.schemes.contains(scheme) -> SchemeSource(data)
                data != null && (scheme == "http" || scheme == "https") -> UniversalLinkSource(data ?: Uri.EMPTY)
                else -> DirectSource
            }
        )
        dispatchLaunchSource()
    }
}
