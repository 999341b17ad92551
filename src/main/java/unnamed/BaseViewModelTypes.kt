package unnamed

import android.webkit.WebView
import java.lang.ref.WeakReference

/*
 * The names [BaseViewModel] gives the classes it works with.
 */

/** The web views kept between pages (one pool for the app's pages). */
typealias WebViewPool = WebviewCache

typealias DefaultWebViewPool = WebviewCache

/** The user's settings (text size, theme, ...) the pages read. */
typealias PreferencesService = UserSettingsService

/** A page's web view: it tells its visibility manager when its page is loaded. */
typealias AttachedWebView = ArticleWebView

typealias WebViewHostViewModel = BaseViewModel

/**
 * A pool entry ([WeakListenerEntry]) under the names [BaseViewModel] reads: the page's url, its
 * web view, kept on eviction when pinned, and whether a later page took it over.
 */
val WeakListenerEntry.key: String
    get() = name

@Suppress("UNCHECKED_CAST")
val WeakListenerEntry.webViewRef: WeakReference<WebView>
    get() = listenerRef as WeakReference<WebView>

var WeakListenerEntry.pinned: Boolean
    get() = active
    set(value) {
        active = value
    }

var WeakListenerEntry.reused: Boolean
    get() = removed
    set(value) {
        removed = value
    }
