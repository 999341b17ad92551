package com.torralio.morning.article.ui.activity

import android.content.Intent
import android.os.Looper
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.transversal.tools.network.LmmMapper
import java.io.File
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Classic reading: the article pager opened on an article of the edition the stand-in serves. The back key
 * first closes a video the page shows full screen, then ends the pager.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicArticlePagerTest {

    @Test
    fun theBackKeyClosesAFullScreenVideoThenThePager() {
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        try {
            val edition = LmmMapper.getInstance().readValue(
                URL("${server.baseUrl()}/ws/1/app/android/editions/2026-12-15-free/2026-12-15-free/edition.json"),
                Edition::class.java)
            // As ArticleActivity.startWithArticle puts them.
            val intent = Intent(RuntimeEnvironment.getApplication(), ArticleActivity::class.java)
                .putExtra("extra_position", 0)
                .putExtra("extra_edition", edition)
                .putExtra("extra_from", AnalyticsManager.From.SORT_EDITION)
                .putParcelableArrayListExtra("extra_articles", arrayListOf(edition.articlesList!![1]))
            val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val webView = activity.supportFragmentManager.fragments.filterIsInstance<AbstractArticleFragment>()
                .single().mWebViewArticle

            // A video of the page goes full screen, as the page's player asks the web view's chrome client.
            shadowOf(webView).webChromeClient.onShowCustomView(FrameLayout(activity), WebChromeClient.CustomViewCallback { })
            assertTrue(webView.fullscreen)
            activity.onBackPressed()
            assertFalse(webView.fullscreen)
            assertFalse(activity.isFinishing)

            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        } finally {
            server.stop()
        }
    }
}
