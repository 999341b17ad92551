package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * What TrackingValueResolver (the computed properties of the analytics tags) reads besides the
 * user, device and consent services.
 */

/** The tracking's log: the resolved inputs, alerts (a value that can't be had) and errors. */
object log {
    fun verbose(message: String?) = AppLogger.debug(message)

    fun alert(message: String?) = AppLogger.warn(message)

    fun error(throwable: Throwable) = AppLogger.error(throwable)
}

/** The A/B testing population of this install: [getId] is drawn once and kept. */
interface AbTestingIdProvider {
    fun getId(): String?
}

class AbTesting(private val preferences: SharedPreferences) : AbTestingIdProvider, AbTestProvider {

    override fun getId(): String =
        preferences.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_ID, it).apply() }

    override fun getAbTestId(): String = getId()

    companion object {
        const val KEY_ID = "ab_testing.id"
    }
}

/** The push settings: whether the app may post notifications is asked of the system through [context]. */
class PushSettings(val context: Context)

/** The advertising identifier under the name the tracking and the pages' analytics vars give it. */
interface AdvertisingIdProvider {
    fun getAdvertisingId(): String?
}

/** The app's version under the names the tracking and the pages' analytics vars give it. */
interface AppVersionProvider {
    fun getAppVersion(): String?

    fun getVersion(): String?
}

/** The consent categories under the name the tracking gives them. */
typealias ConsentCategory = AnalyticsType

/** Whether the analytics of Piano and AT Internet are opted in (the consent page's choice). */
enum class ConsentStatus { OPTIN, OPTOUT }

class ConsentStatusProvider(private val consentProvider: ConsentProviderImpl) : PianoOptOutProvider {
    fun getStatus(): ConsentStatus =
        if (consentProvider.getConsentState(AnalyticsType.ANALYTICS) == ConsentState.ALLOWED) ConsentStatus.OPTIN else ConsentStatus.OPTOUT

    /** Piano's opt-out, as the pages' analytics vars read it. */
    override fun getOptOut(): Boolean = getStatus() == ConsentStatus.OPTOUT
}

/** Forecast's targeting: opted in, opted out, or exempt (no personalization consent). */
enum class ConsentForecast { OPT_IN, OPT_OUT, EXEMPT }

/**
 * Forecast's opt-out, kept in [preferences] under [KEY_OPT_OUT] (a page's opt-out choice), and the
 * consent it depends on.
 */
class ConsentForecaster(val consentProvider: ConsentProvider, private val preferences: SharedPreferences) : ForecastOptOutProvider {
    fun isOptedOut(): Boolean = preferences.getBoolean(KEY_OPT_OUT, false)

    override fun getOptOut(): Boolean = isOptedOut()

    companion object {
        const val KEY_OPT_OUT = "fr.torralio.app.forecast.optout"
    }
}

/**
 * The app's stored values under its [namespace] (keys "<namespace>.<feature>.<name>"), read by
 * their type.
 */
class PreferencesImpl(private val preferences: SharedPreferences, val namespace: String = NAMESPACE) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, default: T?, type: KClass<T>): T? {
        val value = preferences.all[key] ?: return default
        return if (type.isInstance(value)) value as T else default
    }

    companion object {
        const val NAMESPACE = "fr.torralio.app"
    }
}

/**
 * The timeouts of the last teaser's and last article's analytics data. No screen of this app sets
 * its own (the configuration has no per-screen analytics section): the configuration's apply.
 */
class ConfigProviderImpl(val confManager: ConfManager<Configuration>) {
    fun getLastTeaserTimeout(screenId: String?): Double? = null

    fun getLastArticleTimeout(screenId: String?): Double? = null
}

/** A pager's customization ([customizationValue]: none when the pager has none). */
class PagerCustomization(val customizationValue: Any?)

/** This app's pagers (edition cards, article pager) have no customization. */
class PagerCustomizerImpl {
    fun getCustomization(pagerTag: String): PagerCustomization = PagerCustomization(null)
}

/**
 * What the editorial screens keep for the tracking: the article a back tap returns to, and the
 * analytics data of the last teaser and article shown with their display dates (in [preferences],
 * "<namespace>.editorial.lastTeaserAnalyticsData", ...), read back by [analyticsDataParser].
 */
class EditorialRepositoryImpl(
    val configProvider: ConfigProviderImpl,
    val preferences: PreferencesImpl,
    val analyticsDataParser: JsonAdapter<Any>,
    val pagerCustomizer: PagerCustomizerImpl,
) {
    var backArticleUrl: String? = null
}

typealias ContentMapper = EditorialRepositoryImpl

/** Dates as the tracking sends them. */
object DateUtils {
    /** Seconds since [date]. */
    fun elapsedTimeSince(date: Date): Double = (System.currentTimeMillis() - date.time) / 1000.0

    fun formatAsUTCTime(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}

/** A width in pixels of the screen as density-independent pixels. */
fun dpFromPx(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The application graph's TrackingValueResolver, handed to the Firebase provider (ArrayCache kind
 * 28). The user, consent and configuration services it reads are built after the analytics that
 * hold it (they report their errors through them), so it is made on the first tag with computed
 * properties.
 */
class GraphTrackingValueResolver(private val context: Context) : PropertyMapperHolder {

    private val resolver: TrackingValueResolver by lazy {
        val component = AppComponentProvider.component()
        val preferences = component.deviceStorage.get() as SharedPreferences
        val confManager = component.confManagerProvider.get()
        val userInfoService = component.userInfoServiceProvider.get()
        val consentProvider = DefaultConsentProvider(component.cmpServiceProvider.get() as CmpService)
        val abTesting = AbTesting(preferences)
        TrackingValueResolver(
            context,
            confManager,
            userInfoService,
            component.deviceInfoProvider.get() as DeviceInfo,
            (userInfoService as UserInfoServiceImpl).state,
            abTesting,
            consentProvider,
            abTesting,
            PushSettings(context),
            component.userSettingsServiceProvider.get(),
            component.advertisingIdServiceProvider.get() as AdvertisingId,
            EditorialRepositoryImpl(
                ConfigProviderImpl(confManager),
                PreferencesImpl(preferences),
                (component.parserProvider.get() as Moshi).adapter(Any::class.java),
                PagerCustomizerImpl(),
            ),
            component.appsFlyerServiceProvider.get(),
            ConsentStatusProvider(consentProvider),
            ConsentForecaster(consentProvider, preferences),
            AppVersionInfo(context),
        )
    }

    override fun resolveAll(path: Map<String, String>, source: Any?, additional: Map<String, Any?>?, screenId: String?): Map<String, Any> =
        resolver.resolveAll(path, source, additional, screenId)
}
