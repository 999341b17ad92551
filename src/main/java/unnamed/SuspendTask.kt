package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.browser.analytics.CustomBrowserSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched on the main thread by the browser's page bridge; [kind] 2 routes the page's
 * "core.routeURL" [url] through the app's navigator, as a link opened from the browser.
 */
class SuspendTask(
    private val bridgeContext: BridgeContext,
    private val url: String,
    private val activity: FragmentActivity,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        bridgeContext.navigator.handleScheme(SchemeEvent(Uri.parse(url), CustomBrowserSource), activity)
        return Unit
    }
}
