package fr.torralio.cmp.ui.view

import unnamed.BridgeWebView

/**
 * Links of the consent page (privacy policy, partners) are handed to the listener instead of
 * being loaded in place.
 */
internal class LMDCmpUrlOpener(private val view: LMDCmpView) : BridgeWebView.UrlOpener {

    override fun openUrl(url: String): Boolean {
        val listener = view.listener ?: return false
        listener.onUrlOpened(url)
        return true
    }
}
