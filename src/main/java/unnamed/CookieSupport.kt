package unnamed

import android.accounts.AccountManager
import android.content.SharedPreferences
import fr.torralio.user.CookiesList
import java.util.regex.Pattern
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONObject

/*
 * What CookieSyncHelper (the session cookies kept, and copied into the web views) names.
 */

/** The login keeps the cookies of its answer through the cookie sync. */
typealias CookieStore = CookieSyncHelper

fun CookieSyncHelper.saveCookies(url: HttpUrl, headers: Headers) = storeCookies(url, headers)

/** A cookie as parsed from a Set-Cookie value; its text is that value again. */
class CookieEntry(@JvmField val cookie: Cookie) {
    @JvmField val domain: String = cookie.domain()
    @JvmField val name: String = cookie.name()

    override fun toString(): String = cookie.toString()

    companion object {
        /** A cookie's name=value pair. */
        @JvmField val PATTERN: Pattern = Pattern.compile("([^=;\\s]+)=([^;]*)")
    }
}

object CookieParser {
    @JvmStatic
    fun parseCookie(url: HttpUrl, setCookie: String): CookieEntry? = Cookie.parse(url, setCookie)?.let { CookieEntry(it) }

    @JvmStatic
    fun getCookies(url: HttpUrl, headers: Headers): List<CookieEntry> = Cookie.parseAll(url, headers).map { CookieEntry(it) }
}

/** Builds a URL from its text (relative to a base, when one is given); an invalid one throws IllegalArgumentException. */
class UrlParser(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private var url: HttpUrl? = null

    fun setUrl(base: HttpUrl?, input: String) {
        url = base?.resolve(input) ?: HttpUrl.get(input)
    }

    fun build(): HttpUrl = url ?: throw IllegalArgumentException("no url")
}

/** The cookies known, by "domain/name". */
class CookieMemoryCache {
    @JvmField val cache = HashMap<String, CookieEntry>()

    fun store(url: HttpUrl, cookies: List<*>) = synchronized(cache) {
        cookies.filterIsInstance<CookieEntry>().forEach { cache[it.domain + "/" + it.name] = it }
    }
}

/** The cookie lists kept in [preferences], one per URL that set them (their Set-Cookie values). */
class CookieListProvider(private val preferences: SharedPreferences) {

    fun getCookieList(): List<CookiesList>? {
        val json = preferences.getString(KEY, null) ?: return null
        val array = JSONArray(json)
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val cookies = item.getJSONArray("cookies")
            CookiesList(item.optString("url"), (0 until cookies.length()).map { cookies.getString(it) })
        }
    }

    /** The cookies [url] set replace the ones it set before. */
    @Synchronized
    fun store(url: HttpUrl, cookies: List<*>) {
        val lists = getCookieList().orEmpty().filter { it.url != url.toString() } +
            CookiesList(url.toString(), cookies.map { it.toString() })
        val array = JSONArray()
        lists.forEach { array.put(JSONObject().put("url", it.url).put("cookies", JSONArray(it.cookies.orEmpty()))) }
        preferences.edit().putString(KEY, array.toString()).apply()
    }

    private companion object {
        const val KEY = "cookie_lists"
    }
}

/** The account side of the cookies: the account kept (older cookies in its user data) and the app's cookie jar. */
class CookieSyncSource(
    @JvmField val accountDataSource: AccountDataSource,
    @JvmField val cookieCache: CookieMemoryCache,
    private val cookieJar: CookieJar,
) {
    @JvmField val accountManager: AccountManager = accountDataSource.accountManager

    /** The cookies go to the jar the account services' requests read. */
    fun syncCookies(cookies: List<*>) {
        cookies.filterIsInstance<CookieEntry>().groupBy { it.domain }.forEach { (domain, entries) ->
            cookieJar.saveFromResponse(HttpUrl.Builder().scheme("http").host(domain).build(), entries.map { it.cookie })
        }
    }
}

object ListUtils {
    @JvmStatic
    fun <T> toList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** The first [count] items (all of them when there are fewer). */
    @JvmStatic
    fun <T> limit(items: Iterable<T>, count: Int): List<T> = items.take(count)

    /** The same, by the name the list rows call it. */
    @JvmStatic
    fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count)

    /** A new mutable set of the items, in their order. */
    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): MutableSet<T> = items.toMutableSet()

    /** The first item; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> first(items: List<T>): T = items.first()

    /**
     * The items' texts joined by [separator]. Each bit of [defaults] (2 prefix, 4 postfix, 8 limit, 16 truncated)
     * takes that part's default instead of the one given (as Kotlin's joinToString).
     */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
                     limit: Int, truncated: CharSequence?, defaults: Int): String =
        items.joinToString(
            separator,
            if (defaults and 2 != 0) "" else prefix ?: "",
            if (defaults and 4 != 0) "" else postfix ?: "",
            if (defaults and 8 != 0) -1 else limit,
            if (defaults and 16 != 0) "..." else truncated ?: "..."
        )
}

object MapUtils {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    /** The map of [pairs] in their order (Kotlin's mapOf over an array of pairs). */
    @JvmStatic
    fun <K, V> mapOfPairs(pairs: Array<out Pair<K, V>>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}
