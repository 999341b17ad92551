/*
 * Resolves analytics property values from short expressions: resolveAll sends each expression to
 * resolve and keeps only the non-null results. An expression is a key followed by optional
 * "~"-separated filters. resolve looks the key up in the caller's additional map first, then in
 * the user's stored properties, then in a table of computed values read live from the injected
 * user, device, consent, theme, editorial and attribution collaborators. Key families such as
 * per-category consent, stored last-teaser or last-article data and attribution conversion data
 * are matched by prefix. The filters are then folded over the base value from left to right.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.batch.android.Batch
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Has no mutable state of its own: every call reads its collaborators again, so results reflect
 * their state at call time. Several collaborators are cast to concrete implementation classes
 * inside resolve, so injecting another implementation of those interfaces makes the matching keys
 * throw ClassCastException.
 */
class TrackingValueResolver(
    private val appContext: Context,
    private val configManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    private val deviceInfo: DeviceInfo,
    private val userState: UserState,
    private val abTesting: AbTesting,
    private val consentStore: ConsentProvider,
    private val abTestingIdProvider: AbTestingIdProvider,
    private val pushSettings: PushSettings,
    private val themeSettings: UserSettingsService,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val editorialRepository: ContentMapper,
    private val appsFlyerProvider: AppsFlyerProvider,
    private val consentStatusProvider: ConsentStatusProvider,
    private val consentForecaster: ConsentForecaster,
    private val appVersionProvider: AppVersionProvider,
) : PropertyMapperHolder {

    /**
     * Output keys keep the iteration order of path because the result is a LinkedHashMap. A key
     * whose expression resolves to null is left out entirely rather than stored, since the map's
     * value type is non-null; for example {"pop" to "user.population", "theme" to
     * "app.appsflyer_id"} gives only "pop" when AppsFlyer is not initialized.
     */
    override fun resolveAll(
        path: Map<String, String>,
        source: Any?,
        additional: Map<String, Any?>?,
        screenId: String?,
    ): LinkedHashMap<String, Any> {
        val result = LinkedHashMap<String, Any>()
        path.forEach { (key, expr) -> resolve(expr, source, additional, screenId)?.let { result[key] = it } }
        return result
    }

    /**
     * Returns the filtered value for one expression, or null when the key is unknown, the source
     * has no value, or a filter yields null. screenId is used only by the last-teaser and
     * last-article keys to pick a per-screen timeout, and source is returned as is only for
     * "event.source".
     */
    fun resolve(
        field: String,
        source: Any?,
        additional: Map<String, Any?>?,
        screenId: String?,
    ): Any? {
        // The whole additional map is written to the verbose log on every call, including calls
        // made from resolveAll.
        log.verbose(additional.toString())
        // For "user.population~uppercased~stringFr", tokens is ["user.population", "uppercased",
        // "stringFr"]. Only tokens[0] is used as the lookup key.
        val tokens = field.split("~")

        val key = tokens[0]
        // Requires the injected service to be UserInfoServiceImpl. The user info is read once per
        // call and shared by all of the user keys below.
        val userInfo = (userInfoService as UserInfoServiceImpl).userInfo

        // Explicit values win over the user's stored properties, which win over computed values.
        val baseValue = additional?.get(key) ?: userInfo.properties?.get(key) ?: when (key) {
            "user.magento_id" -> userInfo.magentoId()
            "user.magento_id_with_fake" -> if (userInfo.isSubscriberWithoutAccount()) userInfo.fakeMagentoId
                else userInfo.magentoId()
            "user.is_beta_tester" -> userInfo.isBetaTester
            "user.is_student" -> userInfo.isStudent
            "user.is_promo_offer" -> userInfo.isPromoOffer
            "user.is_beneficiary" -> userInfo.isBeneficiary
            "user.user_category" -> userInfo.userCategory
            "user.is_premium" -> userInfo.isPremium()
            "user.composite_product_code" -> userInfo.compositeProductCode()
            "user.selection_code" -> userInfo.selectionCode()
            "user.composite_selection_code" -> when {
                // The order decides the code: a premium user matches here before the Google Play
                // check. Each subscriber branch falls back to a fixed label only when
                // selectionCode() is null.
                userInfo.isPremium() -> userInfo.selectionCode() ?: "ABONNE"
                userInfo.isGooglePlay() -> userInfo.selectionCode() ?: "ABONNE_GOOGLEPLAY"
                // A logged-in user who is neither premium nor Google Play gets "INSCRIT". Anyone
                // else gets null, so resolveAll drops the key.
                userInfo.isLoggedIn() -> "INSCRIT"
                else -> null
            }
            "user.product_code" -> userInfo.productCode()
            "user.is_subscriber" -> userInfo.isSubscriber()
            "user.is_subscriber_without_account" -> userInfo.isSubscriberWithoutAccount()
            "user.is_logged_in" -> userInfo.isLoggedIn()
            "user.subscription_order_date" -> userInfo.subscriptionOrderDate?.formatAsUTCTime()
            "user.subscription_begin_date" -> userInfo.subscriptionBeginDate?.formatAsUTCTime()
            "user.subscription_end_date" -> userInfo.subscriptionEndDate?.formatAsUTCTime()
            "user.subscription_card_expiration_date" -> userInfo.subscriptionCardExpirationDate?.formatAsUTCTime()
            "user.subscription_source" -> userInfo.subscriptionSource
            "user.subscription_device" -> userInfo.subscriptionDevice
            "user.subscription_app" -> userInfo.subscriptionApp
            "user.subscription_range_days" -> userInfo.subscriptionRangeDays
            "user.population" ->
                when {
                    // Subscriber status is checked before login state, so a subscriber who is also
                    // logged in reports "premium".
                    userInfo.isSubscriber() -> "premium"
                    userInfo.isLoggedIn() -> "inscrit"
                    else -> "gratuit"
                }
            "user.country_code" -> userInfo.countryCode
            "user.user_class" -> if (userInfo.isLoggedIn()) userInfo.userClass else "anonyme"
            "user.login_method" -> userInfo.loginMethod
            "user.address_postal_code" -> userInfo.addressPostalCode
            "user.firstname" -> userInfo.firstName
            "user.id" -> userInfo.id
            "user.remaining_quota" -> userInfo.remainingQuota
            "user.max_offered_articles" -> userInfo.maxOfferedArticles
            "global.date_weekday_paris" -> Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"), Locale.FRANCE)
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRANCE)?.capitalize()
            "global.date_hour_paris" -> Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"), Locale.FRANCE)
                .get(Calendar.HOUR_OF_DAY)
            "global.date_weekday_user" -> Calendar.getInstance(TimeZone.getDefault(), Locale.FRANCE)
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRANCE)?.capitalize()
            "global.date_hour_user" -> Calendar.getInstance(TimeZone.getDefault(), Locale.FRANCE)
                .get(Calendar.HOUR_OF_DAY)
            "device.system_language" -> Resources.getSystem().configuration.locales.run {
                // An empty system locale list falls back to the JVM default locale's language
                // instead of indexing into it.
                if (isEmpty) Locale.getDefault().language else this[0].language
            }
            "device.os_version" -> AppUtils.osVersion
            "device.identifier" -> deviceInfo.identifier()
            "device.type" -> deviceInfo.deviceType
            "device.type_forecast" -> deviceInfo.typeForecast
            "device.region_code" -> (userState.preferences as PreferencesImpl).let {
                // Reads a string under a key prefixed by the preferences namespace, with null as
                // the default, so the value is null until something stores it.
                it.get(it.namespace + ".foundation.device_region_code", null, String::class)
            }
            "device.advertisingId" -> advertisingIdProvider.getAdvertisingId()
            "device.advertising_id" -> advertisingIdProvider.getAdvertisingId()
            "device.advertising_id_available" -> advertisingIdProvider.getAdvertisingId() != null
            "event.source" -> source
            "app.batch_identifier" -> Batch.User.getInstallationID()
            "app.window_width" -> dpFromPx(Resources.getSystem().displayMetrics.widthPixels)
            "app.appsflyer_id" -> (appsFlyerProvider as AppsFlyerProviderImpl).let {
                // When the SDK is not initialized this logs an alert and yields null instead of
                // asking the library for an ID.
                if (!it.isInitialized()) {
                    log.alert("AppsFlyer is not initialized")
                    null
                } else {
                    it.getAppsFlyerLib().getAppsFlyerUID(it.context)
                }
            }
            "app.push_authorized" -> NotificationHelper(pushSettings.context).notificationManager.areNotificationsEnabled()
            "app.app_version" -> appVersionProvider.getVersion()
            "app.ab_testing_id" -> abTestingIdProvider.getId()
            "cmp.consent_status" -> ConsentCategory.entries
                .map { (consentStore as ConsentProviderImpl).getConsentState(it) }
                .let { states ->
                    when {
                        // A category that is still WAITING outranks everything else. For example,
                        // [ALLOWED, WAITING] gives "not found", [ALLOWED, ALLOWED] gives "full
                        // consent" and [ALLOWED, REFUSED] gives "partial consent".
                        states.any { it == ConsentState.WAITING } -> "not found"
                        states.all { it == ConsentState.ALLOWED } -> "full consent"
                        states.all { it == ConsentState.REFUSED } -> "no consent"
                        else -> "partial consent"
                    }
                }
            "cmp.consent_piano" -> consentStatusProvider.getStatus() == ConsentStatus.OPTIN
            "cmp.consent_at" -> consentStatusProvider.getStatus() == ConsentStatus.OPTIN
            "cmp.consent_forecast" -> {
                // Opting out wins over the personalization state. When the user has not opted out,
                // any personalization state other than ALLOWED, including WAITING, gives EXEMPT.
                val optedOut = consentForecaster.isOptedOut()
                val personalizationState = (consentForecaster.consentProvider as ConsentProviderImpl)
                    .getConsentState(ConsentCategory.PERSONALIZATION)
                val forecast = if (optedOut) {
                    ConsentForecast.OPT_OUT
                } else if (personalizationState != ConsentState.ALLOWED) {
                    ConsentForecast.EXEMPT
                } else {
                    ConsentForecast.OPT_IN
                }
                // The exhaustive when over the enum needs no else branch, so adding a
                // ConsentForecast value makes this stop compiling until it is mapped.
                when (forecast) {
                    ConsentForecast.OPT_IN -> "optin"
                    ConsentForecast.OPT_OUT -> "optout"
                    ConsentForecast.EXEMPT -> "exempt"
                }
            }
            "cmp.consent_categories" -> (consentStore as ConsentProviderImpl).consentStorage.getConsents().toMap()
                .mapValues {
                    // Each stored consent becomes text: strings pass through, true and false
                    // become "true" and "false", numbers use toString(). Any other type becomes a
                    // null entry, while the map itself is still returned.
                    when (it.value) {
                        is String -> it.value as String
                        is Boolean -> if (it.value as Boolean) "true" else "false"
                        is Number -> (it.value as Number).toString()
                        else -> null
                    }
                }.toMap()
            "app.user_selected_theme" -> when ((themeSettings as UserSettingsServiceImpl).themePreferences.getSelectedTheme()) {
                // Any theme other than LIGHT or DARK, including null, is reported as the automatic
                // label.
                ThemeMode.LIGHT -> "Clair"
                ThemeMode.DARK -> "Sombre"
                else -> "Automatique"
            }
            "app.effective_theme" ->
                if ((themeSettings as UserSettingsServiceImpl).getEffectiveTheme() == "light") "Clair" else "Sombre"
            "app.current_article.back.article_url" -> (editorialRepository as EditorialRepositoryImpl).backArticleUrl
                ?: (configManager.getConfiguration() as Configuration).application?.baseUrl
            "device.apps.aec" -> AppUtils.isInstalled(appContext, "com.torralio.androidapp")
            "device.apps.mem" -> AppUtils.isInstalled(appContext, "fr.torralio.memorable")
            "device.apps.jlm" -> AppUtils.isInstalled(appContext, "com.torralio.androidapp.journal")
            "device.apps.lmm" -> AppUtils.isInstalled(appContext, "com.torralio.morning")
            else -> {
                // The prefix families are tested in the order written and the first match wins. A
                // key that matches none is reported as unknown.
                when {
                    // The text after the prefix is looked up in the conversion data. A missing
                    // entry, or one that is not a String, gives null, and an uninitialized SDK is
                    // treated as empty data.
                    key.startsWith("app.appsflyer.") -> {
                        key.removePrefix("app.appsflyer.").let {
                            val appsFlyer = appsFlyerProvider as AppsFlyerProviderImpl
                            val data = if (!appsFlyer.isInitialized()) {
                                log.alert("AppsFlyer is not initialized")
                                emptyMap()
                            } else {
                                appsFlyer.conversionData
                            }
                            data[it] as? String
                        }
                    }
                    // Reads the last teaser's analytics JSON from preferences and parses it into a
                    // map. The map is returned only while it is still fresh, and the text after
                    // the prefix selects one entry from it.
                    key.startsWith("app.last_teaser.") -> {
                        val dataKey = key.removePrefix("app.last_teaser.")
                        val editorialRepository = editorialRepository as EditorialRepositoryImpl
                        val configProvider = editorialRepository.configProvider as ConfigProviderImpl
                        val preferences = editorialRepository.preferences as PreferencesImpl
                        val analyticsData = preferences.get(
                            "${preferences.namespace}.editorial.lastTeaserAnalyticsData",
                            null,
                            String::class
                        )
                        val data = if (analyticsData == null) {
                            null
                        } else {
                            // Any Throwable from parsing, the config lookups or the date check is
                            // logged and treated as no data, so one bad stored value cannot break
                            // the whole resolveAll call.
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val parsed = editorialRepository.analyticsDataParser.fromJson(analyticsData) as Map<String, Any?>?
                                val screenTimeout = configProvider.getLastTeaserTimeout(screenId)
                                val defaultTimeout = (configProvider.confManager.getConfiguration() as Configuration)
                                    .application?.analytics?.lastTeaserTimeout
                                // A timeout configured for the current screen takes precedence
                                // over the application-wide default. Either may be null.
                                val timeout = screenTimeout ?: defaultTimeout
                                // Without a timeout the stored data never expires.
                                if (timeout == null) {
                                    parsed
                                } else {
                                    val displayDate = preferences.get(
                                        "${preferences.namespace}.editorial.lastTeaserDisplayDate",
                                        null,
                                        String::class
                                    )
                                    val date = displayDate?.let { parseDateIso8601Paris(it) }
                                    // With a timeout set, the data survives only if the stored
                                    // display date exists, parses, and its elapsed time from
                                    // DateUtils is strictly below the timeout. A missing or
                                    // unparsable date discards the data.
                                    if (date != null && DateUtils.elapsedTimeSince(date) < timeout) parsed else null
                                }
                            } catch (e: Throwable) {
                                log.error(e)
                                null
                            }
                        }
                        // For "app.last_teaser.title", dataKey is "title". The value is returned
                        // untyped, so filters such as "string" or "int" are how callers coerce it.
                        data?.get(dataKey)
                    }
                    key.startsWith("app.last_article.") -> {
                        val dataKey = key.removePrefix("app.last_article.")
                        val editorialRepository = editorialRepository as EditorialRepositoryImpl
                        val configProvider = editorialRepository.configProvider as ConfigProviderImpl
                        val preferences = editorialRepository.preferences as PreferencesImpl
                        val analyticsData = preferences.get(
                            "${preferences.namespace}.editorial.lastArticleAnalyticsData",
                            null,
                            String::class
                        )
                        // Mirrors the last-teaser branch with the article preference keys and
                        // timeouts. Here the try also encloses the null check, which does not
                        // change the result.
                        val data = try {
                            if (analyticsData == null) {
                                null
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                val parsed = editorialRepository.analyticsDataParser.fromJson(analyticsData) as Map<String, Any?>?
                                val screenTimeout = configProvider.getLastArticleTimeout(screenId)
                                val defaultTimeout = (configProvider.confManager.getConfiguration() as Configuration)
                                    .application?.analytics?.lastArticleTimeout
                                val timeout = screenTimeout ?: defaultTimeout
                                // Without a timeout the stored data never expires.
                                if (timeout == null) {
                                    parsed
                                } else {
                                    val displayDate = preferences.get(
                                        "${preferences.namespace}.editorial.lastArticleDisplayDate",
                                        null,
                                        String::class
                                    )
                                    val date = displayDate?.let { parseDateIso8601Paris(it) }
                                    if (date != null && DateUtils.elapsedTimeSince(date) < timeout) parsed else null
                                }
                            }
                        } catch (e: Throwable) {
                            log.error(e)
                            null
                        }
                        data?.get(dataKey)
                    }
                    // Gives the lowercased enum name of the category's state, for example ALLOWED
                    // becomes "allowed", or null when getCategoryConsentFor returns null for that
                    // category name.
                    key.startsWith("cmp.category_consent_status.") -> {
                        key.removePrefix("cmp.category_consent_status.").let {
                            (consentStore as ConsentProviderImpl).getCategoryConsentFor(it)?.name?.lowercase()
                        }
                    }
                    // True only for ALLOWED and false for any other state. It stays null, and is
                    // dropped by resolveAll, when no state is found for the category.
                    key.startsWith("cmp.has_category_consent.") -> {
                        key.removePrefix("cmp.has_category_consent.").let {
                            (consentStore as ConsentProviderImpl).getCategoryConsentFor(it)
                                ?.let { state -> state == ConsentState.ALLOWED }
                        }
                    }
                    // With limit = 2, only the first dot splits, so
                    // "app.pager_customization.home.a.b" gives the pager tag "home". The rest of
                    // the key does not affect the returned value.
                    key.startsWith("app.pager_customization.") -> {
                        // The key resolves to the customization value of the pager it names.
                        key.removePrefix("app.pager_customization.").split(".", limit = 2)
                            .let { parts ->
                                parts.firstOrNull()?.let { pagerTag ->
                                    parts.drop(1).joinToString()
                                    (((editorialRepository as EditorialRepositoryImpl).pagerCustomizer) as PagerCustomizerImpl)
                                        .getCustomization(pagerTag).customizationValue
                                }
                            }
                    }
                    else -> {
                        // Unknown keys are logged and give null rather than throwing, so a
                        // misspelled key simply disappears from resolveAll's output.
                        log.alert("Unknown computed value $key")
                        null
                    }
                }
            }
        }

        // Filters run left to right, each receiving the previous output, and unknown filter names
        // pass the value through unchanged. Once a filter yields null, every later filter sees
        // null. "bool" maps "true" or "1" and "false" or "0" (case-insensitive for the words), and
        // the numbers 1 and 0, to booleans, and anything else to null. "int" turns true and false
        // into 1 and 0, parses strings leniently and truncates other numbers. "stringFr" replaces
        // only the exact strings "true" and "false".
        return when {
            // Filters are skipped entirely when the base value is null, so "~bool" cannot turn a
            // missing value into false.
            baseValue == null || tokens.size < 2 -> baseValue
            else -> tokens.subList(1, tokens.size).fold<String, Any?>(baseValue) { acc, filter ->
                when (filter) {
                    "uppercased" -> acc?.toString()?.uppercase(Locale.getDefault())
                    "uppercasedFirst" -> acc?.let { value ->
                        value.toString().let {
                            // Only the first character is uppercased, with the root locale:
                            // "paris" becomes "Paris". An empty string returns the original value
                            // object, not its toString().
                            if (it.isNotEmpty()) it.first().toString().uppercase(Locale.ROOT) + it.substring(1) else value
                        }
                    }
                    "lowercased" -> acc?.toString()?.lowercase(Locale.getDefault())
                    "numericVersion" -> (acc as? String)?.split(".")?.let {
                        // Only String values are converted; any other type gives null. Missing
                        // parts count as 0: "2.15.3" gives 2015003 and "3" gives 3000000. Parts
                        // after the third are ignored.
                        var isInvalid = false
                        var major = try { if (it.isNotEmpty()) it[0].toInt() else 0 } catch (e: NumberFormatException) { isInvalid = true; 0 }
                        var minor = try { if (it.isNotEmpty() && it.size >= 2) it[1].toInt() else 0 } catch (e: NumberFormatException) { isInvalid = true; 0 }
                        var patch = try { if (it.isNotEmpty() && it.size >= 3) it[2].toInt() else 0 } catch (e: NumberFormatException) { isInvalid = true; 0 }
                        // A non-numeric part in any of the first three positions zeroes the whole
                        // result, so "2.x.1" gives 0 rather than 2000001.
                        if (isInvalid) {
                            major = 0
                            minor = 0
                            patch = 0
                        }
                        // Results stay distinct only while minor and patch are below 1000:
                        // "1.1000.0" and "2.0.0" both give 2000000.
                        major*(1000*1000) + minor*1000 + patch
                    }
                    "int" -> when (acc) { is Int -> acc; is Boolean -> if (acc) 1 else 0; is String -> acc.toIntOrNull(); is Number -> acc.toInt(); else -> null }
                    "not" -> (acc as? Boolean)?.not()
                    "bool" -> when (acc) { is Boolean -> acc; is String -> if (acc.equals("true", true) || acc == "1") true else if (acc.equals("false", true) || acc == "0") false else null; is Number -> if (acc.toDouble() == 1.0) true else if (acc.toDouble() == 0.0) false else null; else -> null }
                    "string" -> acc?.toString()
                    "stringFr" -> acc?.toString()?.let { str ->
                        when (str) {
                            "true" -> "oui"
                            "false" -> "non"
                            else -> str
                        }
                    }
                    else -> acc
                }
            }
        }
    }

    /**
     * Used only to read the stored last-teaser and last-article display dates. A ParseException
     * becomes null, so callers treat an unreadable date the same as a missing one.
     */
    private fun parseDateIso8601Paris(value: String): Date? {
        // A new SimpleDateFormat is built on every call because instances of that class are not
        // safe to share between threads.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Delegates to DateUtils so that each subscription date key above is sent in the same UTC
     * format.
     */
    private fun Date.formatAsUTCTime() = DateUtils.formatAsUTCTime(this)
}
