package unnamed

import android.content.Intent
import com.torralio.morning.refonte.application.services.AppWorkflowManager

/** The push's target (link or message) the splash looks for. */
fun BatchPushManager.getDeepLink(intent: Intent?, titleAndMessageNeeded: Boolean): String? =
    resolvePushTarget(intent, titleAndMessageNeeded)

/** Marks the start as coming from a push, a deep link or a universal link. */
fun AppWorkflowManager.setLaunchedFromDeepLink(launchedFromDeepLink: Boolean) {
    isOpenSincePushAndDeeplinkAndUniversalLink = launchedFromDeepLink
}
