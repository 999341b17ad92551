package com.torralio.android.common.webview

/**
 * Generic Injector to add lmd specific Javascript variables to a webview.
 */
interface WebViewInjector {

    /**
     * Returns new HTML; the default implementation throws when no head tag exists.
     */
    fun addApplicationVarsToHtml(html: String): String

    fun applicationVarsToJS(): String

}
