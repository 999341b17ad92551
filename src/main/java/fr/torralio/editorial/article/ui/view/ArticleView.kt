/*
 * Web view that renders article HTML and links it to native code. loadArticleHtml sets the action
 * and parameters names, initialises the base web view, and installs a handler, web interface, URL
 * opener and status listener, each built around this view. It then loads the HTML and, after the
 * given delay, shows the view. Favourite and read-history states are pushed into the page as
 * JavaScript calls, and reaching the vertical scroll limit is reported to the listener.
 */
package fr.torralio.editorial.article.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.HashMap

import org.json.JSONObject

import unnamed.ArticleActionHandler
import unnamed.ArticleStatusListener
import unnamed.ArticleUrlOpener
import unnamed.ArticleWebInterface
import unnamed.EditorialWebView
import unnamed.WebviewVisibilityManager
import unnamed.executeJavascript

/**
 * Web view that loads and displays an article.
 */
class ArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : EditorialWebView(context, attrs, defStyleAttr), EditorialWebView.Callback {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Calls from this class go through safe calls, so while this is null the page-loaded and
     * scrolled-to-end events are dropped.
     */
    var listener: Listener? = null

    var scrollPosition: Int = 0

    var webviewVisibilityManager: WebviewVisibilityManager? = null

    /**
     * Timed only by the delay given to loadArticleHtml, not by any page-finished signal: it shows
     * the view and reports the page as loaded.
     */
    private val loadRunnable: Runnable = Runnable {
        webviewVisibilityManager?.update(null)
        setVisibility(View.VISIBLE)
        listener?.onPageLoaded()
    }

    /**
     * A null map gives null, which string interpolation writes as the text null into the script.
     * Otherwise JSONObject serialises the map, so {"a1": true} becomes {"a1":true}.
     */
    private fun toJsonObject(params: Map<String, Any>?): JSONObject? {
        if (params == null) {
            return null
        }
        return JSONObject(params)
    }

    fun loadArticleHtml(value: String, delay: Long) {
        // Set before initWebView and before ArticleWebInterface is built, which takes both names
        // as constructor arguments.
        urlParam = "action"
        parametersParam = "parameters"
        super.initWebView()
        webviewVisibilityManager?.update(null)
        setActionHandler(ArticleActionHandler(this))

        setWebInterface(ArticleWebInterface(this, urlParam, parametersParam))

        setUrlOpenerInterface(ArticleUrlOpener(this))

        setStatusListener(ArticleStatusListener(this))

        // Loading with a base URL lets relative links and resources in the HTML resolve against
        // it.
        loadDataWithBaseURL(baseUrl, value, "text/html", "UTF-8", null)
        // The delay is in milliseconds, as postDelayed expects.
        postDelayed(loadRunnable, delay)
    }

    fun updateFavoritesStatus(favoritesStatus: HashMap<String, Boolean>) {
        // For {"x": true}, the page runs lmd.updateFavoritesStatus({"x":true}).
        executeJavascript(this, "lmd.updateFavoritesStatus(${toJsonObject(favoritesStatus)})")
    }

    fun updateReadHistoryStatus(readHistoryStatus: HashMap<String, Boolean>) {
        executeJavascript(this, "lmd.updateReadHistoryStatus(${toJsonObject(readHistoryStatus)})")
    }

    /**
     * clampedY is true at the top limit as well as the bottom one, so an overscroll at the top
     * also fires onScrolledToEnd.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY) {
            listener?.onScrolledToEnd()
        }
    }

    /**
     * Of these callbacks, this class itself calls only onPageLoaded and onScrolledToEnd.
     */
    interface Listener {
        fun onSubscribeRequested(subscribeUrl: String)

        fun onLoginRequested(loginUrl: String)

        fun onShareRequested(shareActions: HashMap<String, Any>)

        fun onShareUrl(url: String)

        fun onPageLoaded()

        fun onAnalyticsEvent(editorialEvent: HashMap<String, Any>)

        fun onTrackEvent(editorialEvent: HashMap<String, Any>, activationStatus: String)

        fun onPaywallEvent(paywallEvent: HashMap<String, Any>)

        fun onProgressUpdated(scrollPercent: Int, didAppear: Boolean, timeSinceAppear: Long)

        fun onScrolledToEnd()

        fun onTagsSelected(tags: ArrayList<String>?)

        fun onTagsRemoved(tags: ArrayList<String>?)

        fun onLinkClicked(link: EditorialWebView.Link)

        fun onLinkOpened(url: String)

        fun onFullscreenChanged(fullscreen: Boolean)

        fun onImageClicked(url: String)
    }
}
