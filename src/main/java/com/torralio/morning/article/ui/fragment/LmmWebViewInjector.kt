package com.torralio.morning.article.ui.fragment

import android.content.Context
import com.torralio.android.common.webview.DefaultWebViewInjector
import com.torralio.morning.article.tools.injection.ArticlesScope
import javax.inject.Inject

/**
 * Custom webview injector : make possible to add native feature on the webview
 */
@ArticlesScope
class LmmWebViewInjector @Inject constructor(context: Context) : DefaultWebViewInjector(context) {
    /**
     * Adds a "triggers" entry listing onWebViewVisible to the application vars at construction, so
     * every webview built with this injector sees it.
     */
    init {
        applicationVars.put("triggers", arrayOf("onWebViewVisible"))
    }
}
