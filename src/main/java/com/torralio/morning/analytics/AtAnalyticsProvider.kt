/*
 * Sends app analytics events as hits on the AT Internet tracker. track() and page() turn a small
 * set of known event values into a parameter map and hand it to sendTag(); any other value sends
 * nothing, and nothing is sent while isActive is false. For each hit, sendTag() builds a tracker
 * and sendTagAsync() fills it in this order: custom objects (device ids, article metadata,
 * population), visitor identity and user class, an optional launch source criterion, then either
 * an ad hit (when CAMPAIGN_ID is present) or a screen or gesture hit, and finally dispatch. Any
 * exception in those steps is logged and the hit is dropped.
 */
package com.torralio.morning.analytics

import android.content.Context
import android.util.Log
import com.atinternet.tracker.Gesture
import com.atinternet.tracker.OnAppAd
import com.atinternet.tracker.Tracker
import com.torralio.android.account.AccountController
import com.torralio.android.analytics.AnalyticsProvider
import com.torralio.android.analytics.BooleanProperties
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.analytics.events.UserProperties
import com.torralio.android.common.extension.normalize
import com.torralio.morning.R
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * Injected as a single shared instance, so a change to isActive affects every caller that uses
 * this provider.
 */
@Singleton
class AtAnalyticsProvider @Inject constructor(
        val context: Context,
        val configurationManager: ConfigurationManager,
        val accountController: AccountController,
        val preferencesManager: PreferencesManager,
        val deviceInfo: DeviceInfo,
        val trackerBuilder: TrackerBuilder)
    : AnalyticsProvider {

    /**
     * Keys for the parameter map that track() and page() pass to sendTagAsync(), and ids used in
     * the custom object and tracker params. DATE and ID_CUSTOM_OBJECT_DATE are the same string, as
     * are NATURE_EDITO and ID_CUSTOM_OBJECT_NATURE_EDITO, and PAGE_TYPE and
     * ID_CUSTOM_OBJECT_ARTICLE_TYPE, so those values keep their key when copied.
     */
    companion object {
        const val USER_INSCRIT = "INSCRIT"
        const val ID_USER_SUBSCRIPTION_TYPE = "ac"
        const val ID_CUSTOM_OBJECT_TITLE = "titre"
        const val ID_CUSTOM_OBJECT_ID_ARTICLE = "id_article"
        const val ID_CUSTOM_OBJECT_ARTICLE_TYPE = "page_type"
        const val ID_CUSTOM_OBJECT_ARTICLE_STATUS = "statut_article"
        const val ID_CUSTOM_OBJECT_NATURE_EDITO = "nature_edito"
        const val ID_CUSTOM_OBJECT_SIGNS = "signes"
        const val ID_CUSTOM_OBJECT_ORIGIN = "origine"
        const val ID_CUSTOM_OBJECT_POPULATION = "population"
        const val ID_CUSTOM_OBJECT_DATE = "date"
        const val CMS_ID = "cms_id"
        const val DATE = "date"
        const val PAGE_TYPE = "page_type"
        const val NATURE_EDITO = "nature_edito"
        const val SIGNS = "signs"
        const val ORIGIN = "origin"
        const val LMD_DEVICE_ID = "lmd_device_id"
        const val ACCENGAGE_ID = "accengage_id"
        const val CUSTOM_PARAM_NOTIFICATION_OPEN_TIME = "not"
        const val LAUNCH_SOURCE = "launch_source"
        const val CAMPAIGN_ID = "campaign_id"
        const val ACTION = "action"
        const val AUTO_PROMO = "auto_promo"
        const val PRODUCT_ID = "product_id"
        const val FORMAT_URI = "format_uri"
        const val TYPE = "type"
        const val PAGE = "page"
        const val ID_CRITERIA_LAUNCH_SOURCE = "xto"
        const val DEBUG_PREFIX = "DEBUG_"
        const val DEFAULT_ACTIVATION = true
    }

    /**
     * This class never reads or changes isInit.
     */
    override var isInit: Boolean = false
    /**
     * Checked by track(), identify() and page() before they do any work.
     */
    override var isActive: Boolean

    init {
        isActive = DEFAULT_ACTIVATION
    }

    /**
     * Returns "premium" for an authenticated subscriber or for an unauthenticated user whose
     * premium flag is set in preferences. It returns "inscrit" for an authenticated user without
     * that flag, and "gratuit" otherwise. For example, an authenticated non-subscriber with the
     * premium flag matches none of the three cases and gets "gratuit".
     */
    private fun getPopulationFormatted(): String {
        val isUser = (preferencesManager.isPremium() && !accountController.authentication().isAuthenticated)
        val isSubscriber = (accountController.authentication().isAuthenticated && accountController.sync().isSubscriber)
        val isInscrit = (accountController.authentication().isAuthenticated && !preferencesManager.isPremium())
        return if (isSubscriber || isUser) "premium" else if (isInscrit) "inscrit" else "gratuit"
    }

    /**
     * Calls the interface's track() first and then, only when active, maps two known values to
     * gesture hits. Any other value adds nothing more.
     */
    override fun track(track: Track) {
        super.track(track)
        if (isActive) {
            val dic = mutableMapOf<String, Any?>()
            when (track.value) {
                "account_subscription_learn_more" -> {
                    // AUTO_PROMO is only read on the ad path. With no CAMPAIGN_ID in the map, this
                    // still goes out as a touch gesture.
                    dic[ACTION] = Action.CLICK
                    dic[TYPE] = Type.ACTION
                    dic[AUTO_PROMO] = true
                    sendTag(dic)
                }
                "account_notification" -> {
                    // properties must be BooleanProperties. Any other type makes this cast throw
                    // out of track(), because it runs before sendTag's try block.
                    val notifForSubscriptions = track.properties as BooleanProperties
                    dic[ACTION] = Action.CLICK
                    dic[TYPE] = Type.ACTION
                    // The page label depends on whether notifications were switched on or off.
                    dic[PAGE] = if (notifForSubscriptions.value) context.getString(R.string.xiti_click_notification_on)
                    else context.getString(R.string.xiti_click_notification_off)
                    sendTag(dic)
                }
            }
        }
    }


    override fun identify(userProperty: UserProperties) {
        if (isActive) {

        }
    }

    /**
     * Each known page value becomes a screen hit named by a string resource. Unknown values send
     * nothing.
     */
    override fun page(page: Page) {
        if (isActive) {
            when (page.value) {
                "account_reset_password" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_reset_password)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_registration" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_registration)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_authentication" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_authentication)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_subscription" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_confirmation_abo)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_restoration" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_restoration)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_request_password" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_request_password)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
                "account_preferences" -> {
                    val dic = mutableMapOf<String, Any?>()
                    dic[PAGE] = context.getString(R.string.xiti_nav_preferences)
                    dic[TYPE] = Type.PAGE
                    sendTag(dic)
                }
            }
        }
    }


//                       -----------------------------
//                                   UTILS
//                       -----------------------------

    /**
     * Builds a tracker and sends the hit described by [map]: an ad hit when the map holds
     * a value for #CAMPAIGN_ID, otherwise a page or gesture hit of the #TYPE found in the map.
     */

    private fun sendTag(map: Map<String, Any?>) {
        val thread = Thread()
        val tracker = trackerBuilder.buildInstance()
        // All failures while building the hit are caught inside sendTagAsync(), so sendTag() does
        // not throw them.
        sendTagAsync(tracker, map)
    }

    /**
     * A null value leaves the tracker param unset rather than setting it to null.
     */
    private fun setCustomRawCriteraNotNull(tracker: Tracker, idCritera: String, valueCritera: String?) {
        if (valueCritera != null) {
            tracker.setParam(idCritera, valueCritera)
        }
    }

    /**
     * A null value leaves customObjectMap unchanged, including any entry already under that id.
     */
    private fun setCustomObjectNotNull(id: String, value: String?, customObjectMap: MutableMap<String, Any?>) {
        if (value != null) {
            customObjectMap[id] = value
        }
    }

    /**
     * level2 is parsed as an Int. "12" gives setLevel2(12). "abc" logs the error and gives
     * setLevel2(0). null logs too, but then the `?.let` branches are skipped and no level 2 is set
     * at all.
     */
    private fun addTagHit(tracker: Tracker, type: Type, page: String, level2: String?) {
        //MARK: TRY CATCH for level 2
        var intLevel2: Int = 0

        try {
            // A null level2 throws here on purpose so that null and non-numeric input go through
            // the same logging path.
            intLevel2 = level2?.toInt() ?: throw NumberFormatException()
        } catch (e: NumberFormatException) {
            Timber.e(Log.getStackTraceString(e))
        }

        // PAGE sends a screen. ACTION and NAVIGATION both send a gesture, with the Touch and
        // Navigate actions respectively.
        when (type) {
            Type.PAGE -> {
                level2?.let { tracker.Screens().add(page).setLevel2(intLevel2) } ?: tracker.Screens().add(page)
            }
            Type.ACTION -> {
                val gesture = level2?.let {
                    tracker.Gestures().add(page).setLevel2(intLevel2)
                } ?: tracker.Gestures().add(page)
                gesture.setAction(Gesture.Action.Touch)

            }
            Type.NAVIGATION -> {
                val gesture = level2?.let {
                    tracker.Gestures().add(page).setLevel2(intLevel2)
                } ?: tracker.Gestures().add(page)
                gesture.setAction(Gesture.Action.Navigate)
            }
        }
    }


    /**
     * Action.SHOW becomes a View and Action.CLICK becomes a Touch. An auto-promo is a
     * self-promotion whose campaign id must parse as an Int: a null or non-numeric id throws, and
     * sendTagAsync() catches it. Otherwise the campaign id is sent as a publisher string.
     * formatUri comes in already normalized or "N/A", and is normalized again only for
     * self-promotions.
     */
    private fun addAdHit(tracker: Tracker, action: Action, isAutoPromo: Boolean, formatUri: String?, productId: String?, campaignId: String?) {

        val isClick = action != Action.CLICK
        if (isAutoPromo) {
            tracker.SelfPromotions()
                    .add(campaignId!!.toInt())
                    .setAction(
                            if (isClick) OnAppAd.Action.View else OnAppAd.Action.Touch)
                    .setFormat(
                            formatUri?.normalize(true))
                    .setProductId(productId)



        } else {

            tracker.Publishers()
                    .add(campaignId)
                    .setAdvertiserId(productId)
                    .setAction(
                            if (isClick) OnAppAd.Action.View else OnAppAd.Action.Touch).setFormat(formatUri)


        }
    }

    /**
     * Identifies the visitor by the account's sync id as a Long and unsets the identity when there
     * is no id or set() returns null. A non-numeric id throws, which aborts the whole hit in
     * sendTagAsync(). The "ac" user class param is always set afterwards.
     */
    private fun addUserInformations(tracker: Tracker) {
        val magentoId = accountController.sync().getMagentoId()
        if (magentoId != null) {
            val result = tracker.IdentifiedVisitor().set(magentoId.toLong())
            if(result == null){
                tracker.IdentifiedVisitor().unset()
            }

        }
        else{
            tracker.IdentifiedVisitor().unset()
        }
        tracker.setParam("ac", AnalyticsUserHelper.getUserClass(accountController, preferencesManager))
    }

    /**
     * Builds one custom object per hit. It always holds the stored id from preferences, the device
     * id and the population. Article fields are added only when they are present and valid.
     */
    private fun addCustomObjects(tracker: Tracker, elementProperties: Map<String, Any?>) {
        val props = hashMapOf<String, Any?>()
        props[ACCENGAGE_ID] = preferencesManager.accengageId
        props[LMD_DEVICE_ID] = deviceInfo.deviceId

        // A missing CMS_ID is null, which also differs from 0, so the article id key is then
        // stored with a null value.
        if (elementProperties[CMS_ID] != 0) {
            props[ID_CUSTOM_OBJECT_ID_ARTICLE] = elementProperties[CMS_ID]
        }

        if (elementProperties[DATE] != null){
            // DATE must hold a java.util.Date, or the cast throws and the hit is dropped. The
            // value is stored as a yyyyMMdd day in CET.
            setCustomObjectNotNull(ID_CUSTOM_OBJECT_DATE, getShortFrenchDate(elementProperties[DATE] as Date), props)
        }

        setCustomObjectNotNull(ID_CUSTOM_OBJECT_TITLE, elementProperties[ID_CUSTOM_OBJECT_TITLE] as String?, props)
        setCustomObjectNotNull(PAGE_TYPE, elementProperties[PAGE_TYPE] as String?, props)

        // Article status is only recorded when the page type equals the article page type
        // resource.
        if (elementProperties[PAGE_TYPE] != null &&
                elementProperties[PAGE_TYPE] == context.getString(R.string.xiti_page_type_article)) {
            setCustomObjectNotNull(ID_CUSTOM_OBJECT_ARTICLE_STATUS, elementProperties[ID_CUSTOM_OBJECT_ARTICLE_STATUS] as String?, props)
        }

        // Blank or non-String values for nature_edito are skipped.
        if (elementProperties["nature_edito"] is String && (elementProperties[NATURE_EDITO] as String).isNotBlank()) {
            setCustomObjectNotNull(ID_CUSTOM_OBJECT_NATURE_EDITO, elementProperties[NATURE_EDITO] as String, props)
        }

        // Only positive Int values are kept. A Long or a String with the same number is ignored,
        // and the same rule applies to origin below.
        if (elementProperties["signs"] is Int && (elementProperties[SIGNS] as Int > 0)) {
            props[ID_CUSTOM_OBJECT_SIGNS] = elementProperties[SIGNS] as Int
        }

        if (elementProperties["origin"] is Int && (elementProperties[ORIGIN] as Int > 0)) {
            props[ID_CUSTOM_OBJECT_ORIGIN] = elementProperties[ORIGIN] as Int
        }

        setCustomObjectNotNull(ID_CUSTOM_OBJECT_POPULATION, getPopulationFormatted(), props)

        tracker.CustomObjects().add(props)
    }

    /**
     * The steps run in order inside one try block. If any step throws, dispatch() is not reached
     * and nothing is sent for this map.
     */
    private fun sendTagAsync(tracker: Tracker, map: Map<String, Any?>) {
        try {
            addCustomObjects(tracker, map)
            addUserInformations(tracker)
            val page = map[PAGE] as String?
            val formatUri = map[FORMAT_URI] as String?

            var formatted_page = page?.normalize(true) ?: "N/A"
            var formated_format_uri = formatUri?.normalize(true) ?: "N/A"
            val level2 = map[PAGE] as String?

            // Launch source gesture
            val launchSource = map[LAUNCH_SOURCE]
            // The launch source is cast to String, so a non-String value throws. The open time is
            // the current local time as HHmm, so 09:05 becomes "0905".
            launchSource?.let {
                setCustomRawCriteraNotNull(tracker, ID_CRITERIA_LAUNCH_SOURCE, it as String)
                val dateTime = LocalTime()
                val formatter = DateTimeFormat.forPattern("HHmm")
                val str = formatter.print(dateTime)
                tracker.setParam(CUSTOM_PARAM_NOTIFICATION_OPEN_TIME, str)
            }

            // On the ad path ACTION must hold an Action. On the tag path TYPE must hold a non-null
            // Type. Otherwise the cast throws and is caught below.
            if (map[CAMPAIGN_ID] != null) {
                addAdHit(tracker, map[ACTION] as Action, map[AUTO_PROMO] as Boolean? ?: false, formated_format_uri, map[PRODUCT_ID] as String?, map[CAMPAIGN_ID] as String?)
            } else {
                addTagHit(tracker, map[TYPE] as Type, formatted_page, level2)
            }
            // Dispatch comes last, after all params and objects have been added to the tracker.
            tracker.dispatch()

        } catch (e: Exception) {
            Timber.e(e, "could not send the tag")
        }

    }


    /**
     * Selects the hit kind in addTagHit(): PAGE for a screen, ACTION for a touch gesture and
     * NAVIGATION for a navigate gesture.
     */
    enum class Type {
        ACTION,
        NAVIGATION,
        PAGE
    }

    /**
     * Only read on the ad path. SHOW sends a View and CLICK sends a Touch.
     */
    enum class Action {
        SHOW,
        CLICK
    }
}
