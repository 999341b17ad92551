package unnamed

import android.webkit.WebView

/**
 * Work posted to a view by the browser's page bridge; [kind] 12 answers the page's
 * "core.getConsentOptOut". The app keeps no Piano or Forecast opt-out of its own, so the page
 * gets null, as the article bridge answers when it has no opt-out value.
 */
class KindRunnable(private val kind: Int, private val target: Any, private val view: Any) : Runnable {

    override fun run() {
        (view as WebView).evaluateJavascript("lmd.updateConsentOptOut(null)", null)
    }
}
