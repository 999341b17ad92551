package fr.torralio.cmp.ui.view

import unnamed.BridgeWebView

/**
 * Marks the consent page loaded (which cancels the load timeout) or reports its load error.
 */
internal class LMDCmpStatusListener(private val view: LMDCmpView) : BridgeWebView.StatusListener {

    override fun onPageFinished(url: String?) {
        view.pageLoaded = true
        view.removeCallbacks(view.timeoutRunnable)
        view.listener?.onPageLoaded()
    }

    override fun onLoadError(error: BridgeWebView.LoadError) {
        view.removeCallbacks(view.timeoutRunnable)
        view.listener?.onLoadError(error)
    }
}
