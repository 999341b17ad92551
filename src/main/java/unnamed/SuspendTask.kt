package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.browser.analytics.CustomBrowserSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched in a coroutine, chosen by [kind]: 2, launched on the main thread by the browser's
 * page bridge, routes the page's "core.routeURL" [target] (a url) through the navigator of
 * [owner] (a BridgeContext), as a link opened from the browser; 5, launched by the loading
 * screen's model, loads [owner] (its EditionCache), whose registered callback [target] runs when
 * the load ends.
 */
class SuspendTask(
    private val owner: Any?,
    private val target: Any?,
    private val activity: FragmentActivity?,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    constructor(owner: Any?, target: Any?, continuation: Continuation<Unit>?, kind: Int) :
        this(owner, target, null, continuation, kind)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (kind == 5) {
            return suspend { (owner as EditionCache).load() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        (owner as BridgeContext).navigator.handleScheme(SchemeEvent(Uri.parse(target as String), CustomBrowserSource), activity!!)
        return Unit
    }
}
