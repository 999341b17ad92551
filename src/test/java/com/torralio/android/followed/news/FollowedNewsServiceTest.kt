/*
 * The test points the followed-news base address at the server withContent starts. It builds
 * FollowedNewsService from an inline URL provider, an OkHttpClient, a controller backed by a
 * SQLite helper and a result handler, then drives it through FollowedNewsFacade. The first toggle
 * moves topic 7 from PENDING to FOLLOWED, and the second returns it to TO_FOLLOW. After each
 * toggle the server's own list is fetched to confirm the change.
 */
package com.torralio.android.followed.news

import com.torralio.android.followed.news.model.FollowedNews
import com.torralio.morning.followed.news.impl.FollowedNewsServiceResultImpl
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runUntil
import unnamed.withContent

/**
 * Classic: a topic followed through the followed-news facade and service (their base address a setting)
 * reaches the stand-in's list with its tag; the same toggle unfollows it there.
 */
@RunWith(RobolectricTestRunner::class)
class FollowedNewsServiceTest {

    @Test
    fun followsThenUnfollowsATopic() = withContent({ _, _ -> }) {
        val app = RuntimeEnvironment.getApplication()
        // The base is the configuration URL with its last path segment cut off, e.g. "a/b/c.json"
        // gives "a/b"; the provider's relative paths are resolved under it.
        System.setProperty(ConfigurationUrl.FOLLOWED_NEWS_PROPERTY, System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/'))
        val urls = object : UrlProviderInterface {
            override fun getCardPath(path: String) = ""
            override fun getFollowOrUnfollowSubject() = "followed/news"
            override fun getTrendingTopics() = "followed/topics.json"
        }
        val memory = MemoryState()
        val service = FollowedNewsService(urls, memory, OkHttpClient(), LmmMapper.getInstance(),
            FollowedNewsController(FollowedNewsDatabaseManager(FollowedNewsDatabaseHelper(app, "lmm", null))),
            FollowedNewsServiceResultImpl(app)) {}
        // System properties are JVM-wide, so the property is cleared as soon as the service
        // exists, keeping it out of later tests.
        System.clearProperty(ConfigurationUrl.FOLLOWED_NEWS_PROPERTY)
        val facade = FollowedNewsFacade({ true }, service) { }
        // Only the id is given and the tag is null; the tag checked below comes from the server's
        // data once the topic is followed.
        val topic = FollowedNews(7, null)

        facade.updateFollowedNewsState(topic)
        // PENDING is read right after the call, before any answer could arrive, so the facade
        // marks the topic before the request completes.
        assertEquals(FollowedNewsState.PENDING, facade.getState(topic))
        assertTrue(runUntil { facade.getState(topic) == FollowedNewsState.FOLLOWED })
        assertEquals("Climat", facade.getFollowedNewsById(7).tag)
        // fetchListSync asks the server directly, so this checks that the follow was kept there
        // and not only in the facade's state.
        assertEquals(listOf(7), service.fetchListSync().map { it.id })

        facade.updateFollowedNewsState(topic)
        assertTrue(runUntil { facade.getState(topic) == FollowedNewsState.TO_FOLLOW })
        assertEquals(emptyList<FollowedNews>(), service.fetchListSync())
    }
}
