package unnamed

import com.torralio.morning.article.model.Article

/** The selections of the last editions kept in memory, by date (the store's own map). */
class MemoryCache(private val map: MutableMap<String, List<Article>>) {

    fun get(date: String): List<Article>? = map[date]

    fun put(date: String, articles: List<Article>) {
        map[date] = articles
    }

    fun remove(date: String) {
        map.remove(date)
    }

    fun clear() = map.clear()
}

/** The memory cache under the name the loading screen gives it. */
typealias ClearableCache = MemoryCache
