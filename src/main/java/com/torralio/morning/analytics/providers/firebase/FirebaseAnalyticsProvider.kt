/*
 * Forwards app analytics events to Firebase Analytics and keeps Firebase user properties in sync
 * with the consent store. start() must run first: it enables collection, sets the session timeout,
 * pushes user properties, sets started and registers for process lifecycle callbacks. Until then,
 * track() drops every event. track() merges the store's tracked items with the event's own tags
 * and drops ignored ones. It keeps only Firebase items of type event with a valid name, then
 * builds, sanitizes and logs their parameters. track() raises and sends sessionPageCount, and
 * onStart() resets it after long inactivity.
 */
package com.torralio.morning.analytics.providers.firebase

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Date
import javax.inject.Inject
import unnamed.AccountEvent
import unnamed.AnalyticsError
import unnamed.AnalyticsEventBase
import unnamed.AnalyticsTracker
import unnamed.AnalyticsType
import unnamed.AppResources
import unnamed.ConsentEvent
import unnamed.ConsentStore
import unnamed.CrashWrapper
import unnamed.FirebaseEventData
import unnamed.PageViewEvent
import unnamed.PropertyMapperHolder
import unnamed.SettingsEvent
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration
import unnamed.TrackedItem
import unnamed.UserIdentityEvent
import unnamed.UserSessionEvent
import unnamed.applyStreamFilter
import unnamed.readBoolean
import unnamed.readComputedProperties
import unnamed.readMap
import unnamed.readString
import unnamed.record
import unnamed.safeSubstring
import unnamed.secondsSinceNow

class FirebaseAnalyticsProvider @Inject constructor(
    context: Context,
    private val analyticsDataSource: ConsentStore,
    private val propertiesMapper: PropertyMapperHolder,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
    private val errorBuilder: AppResources,
) : AnalyticsTracker, DefaultLifecycleObserver {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun type(): AnalyticsType = AnalyticsType.ANALYTICS

    /**
     * No consent gate applies here, but page views are still checked against
     * analyticsDataSource.isAllowed in track().
     */
    override fun isConsentRequired() = false

    /**
     * Set once by start() and never cleared, because stop() does nothing.
     */
    private var started = false
    /**
     * Sent as provider.n_ieme_page_session with every logged item, raised by items flagged
     * increment_page_view_count, and reset to 0 in onStart().
     */
    private var sessionPageCount: Int = 0
    private var lastStopDate: Date? = null

    /**
     * Sends the Firebase tags of the event, after stream filtering and sanitizing their properties.
     * Tags not allowed in background are skipped when [inBackground] is set.
     */
    override fun track(event: AnalyticsEventBase, source: AnalyticsSource?, inBackground: Boolean) {
        // Events that arrive before start() are dropped, not queued.
        if (!started) {
            CrashWrapper.broadcastAlertLog()
            return
        }
        CrashWrapper.broadcastDebugLog()
        // Identity, session, consent, account and settings events resend all user properties
        // before their items are logged.
        when (event) {
            is UserIdentityEvent,
            is UserSessionEvent,
            is ConsentEvent,
            is AccountEvent,
            is SettingsEvent -> syncUserProperties()
            is PageViewEvent -> {
                // A page view that the store does not allow for firebase logs nothing at all.
                if (event.eventName.let { !analyticsDataSource.isAllowed(it, PROVIDER) }) {
                    return
                }
            }
            else -> Unit
        }

        // We merge injected tagged data and event data
        val eventsToLog = buildList {
            // Store items come first and event tags second; duplicates between the two are kept.
            addAll(analyticsDataSource.getTrackedItems(event, PROVIDER).orEmpty())

            addAll(event.tagsFor(PROVIDER))
        }

        // Clean filtered elements
        val sanitizedEvents = mutableListOf<TrackedItem>()
        eventsToLog.forEach { trackedItem ->
            if (trackedItem is AnalyticsElementTag) {
                // The stream filter runs before isIgnored is read for the same item.
                trackedItem.streamFilter?.applyStreamFilter(streamFilterConf, streamFilterUserConf)
            }
            if (!trackedItem.isIgnored) {
                sanitizedEvents.add(trackedItem)
            }
        }

        // When nothing is left, only a debug log is written and the loop below does nothing.
        if (sanitizedEvents.isEmpty()) {
            CrashWrapper.broadcastDebugLog()
        }

        // Logging events in Firebase
        sanitizedEvents.forEach { trackedItem ->
            val isPageView = event is PageViewEvent
            // Yields null, which skips the item, when the item belongs to another provider, lacks
            // a type or a name, has a name outside 1 to 40 characters (error 120 is recorded), or
            // has a type other than event.
            val firebaseEventData: FirebaseEventData? = run {
                if (trackedItem.provider() != PROVIDER) return@run null
                val type = readString("type", trackedItem.data()) ?: return@run null
                val name = readString("name", trackedItem.data()) ?: return@run null
                // Event names must have between 1 and 40 characters
                if (name.isEmpty() || name.length > 40) {
                    AnalyticsError(errorBuilder, 120, mapOf("lmd_error_underlying_error_key" to null), 10).record()
                    CrashWrapper.broadcastInfoLog()
                    null
                } else if (type == "event") {
                    // Absent properties or computed properties become empty maps, and absent flags
                    // become false.
                    FirebaseEventData(
                        name,
                        type,
                        readMap("properties", trackedItem.data()) ?: emptyMap(),
                        readBoolean("increment_page_view_count", trackedItem.data()) ?: false,
                        readBoolean("allowed_in_background", trackedItem.data()) ?: false,
                        readComputedProperties(trackedItem.data()) ?: emptyMap()
                    )
                } else {
                    null
                }
            }
            if (firebaseEventData == null) {
                CrashWrapper.broadcastDebugLog()
            } else if (inBackground && !firebaseEventData.allowedInBackground) {
                CrashWrapper.broadcastDebugLog()
            } else {
                // The count is raised before it is read below, so with 2 pages already counted,
                // this item sends 3.
                if (firebaseEventData.incrementPageViewCount) {
                    sessionPageCount++
                }

                val mutableParameters = mutableMapOf<String, Any>()
                // inputParameters, holding the page count and the event's own properties, are only
                // inputs to getAttributes and resolveAll; they reach Firebase only through what
                // those calls return.
                val inputParameters = hashMapOf<String, Any?>(N_IEME_PAGE_SESSION to sessionPageCount)
                event.propertiesFor(PROVIDER)?.let { inputParameters += it }
                // Later additions overwrite earlier ones: store attributes first, then the item's
                // properties, then resolved computed properties. A key present in all three keeps
                // the computed value.
                mutableParameters += analyticsDataSource.getAttributes(source, PROVIDER, inputParameters)
                mutableParameters += firebaseEventData.properties

                val providerValue = analyticsDataSource.getProviderValue(PROVIDER, source)
                val property = firebaseEventData.computedProperties
                val resolvedProperties = propertiesMapper.resolveAll(property, providerValue, inputParameters, PROVIDER)
                mutableParameters += resolvedProperties

                mutableParameters += emptyMap()

                // Sanitize properties
                val mappedProperties = hashMapOf<String, Any>()
                // Keys outside 1 to 40 characters are dropped, and the error is recorded only for
                // events that are not page views.
                mutableParameters.forEach { (key, value) ->
                    // Verify key size is >= 1 and <= 40, if not log error and skip
                    if (key.isEmpty() || key.length > 40) {
                        if (!isPageView) {
                            AnalyticsError(errorBuilder, 121, mapOf("lmd_error_underlying_error_key" to null), 10).record()
                            CrashWrapper.broadcastInfoLog()
                        }
                        return@forEach
                    }

                    // Booleans become the strings true or false, numbers pass unchanged, and any
                    // other value is sent as its truncated toString.
                    when (value) {
                        // Strings are truncated to 100 characters
                        is String -> mappedProperties[key] = safeSubstring(100, value)
                        is Boolean -> mappedProperties[key] = if (value) "true" else "false"
                        is Number -> mappedProperties[key] = value
                        else -> mappedProperties[key] = safeSubstring(100, value.toString())
                    }
                }

                // Verify size of properties Map. If > 25 log error
                if (!isPageView && mappedProperties.size > 25) {
                    // The oversized map is still logged in full; only an error is recorded.
                    AnalyticsError(errorBuilder, 125, mapOf("lmd_error_underlying_error_key" to null), 10).record()
                    CrashWrapper.broadcastInfoLog()
                }

                val firebaseName = firebaseEventData.name

                CrashWrapper.broadcastDebugLog()
                // At this point only String and Number values remain, and bundleOf packs them into
                // a Bundle.
                val pairs = mappedProperties.map { Pair(it.key, it.value) }.toTypedArray()
                firebaseAnalytics.logEvent(firebaseName, bundleOf(*pairs))
            }
        }
    }

    /**
     * Sync User Properties
     */
    private fun syncUserProperties() {
        // A missing or non-String user_id passes null to setUserId.
        firebaseAnalytics.setUserId(analyticsDataSource.userProperties(PROVIDER)["user_id"] as? String)

        // Property keys are limited to 24 characters, values to 36 characters, and at most 25 properties.
        val filteredsyncUserProperties = hashMapOf<String, String?>()
        // Each property is sent to Firebase as soon as it passes the key check, so the count check
        // below can only record an error; for example, 30 valid keys are all set before error 126
        // is recorded.
        analyticsDataSource.getPropertiesFor(PROVIDER).forEach { (key, value) ->
            // Verify key size is >= 1 and <= 24, if not log error and skip
            if (key.isEmpty() || key.length > 24) {
                AnalyticsError(errorBuilder, 123, mapOf("lmd_error_underlying_error_key" to null), 10).record()
                CrashWrapper.broadcastInfoLog()
                return@forEach
            }

            // Verify String. If > 36 log error and truncate
            val transformedString = when (value) {
                // null is forwarded as null, and booleans become true or false without the length
                // check. Other values longer than 36 characters record error 124 and are cut to
                // 36.
                null -> null
                is Boolean -> if (value) "true" else "false"
                else -> value.toString().let {
                    if (it.length > 36) {
                        AnalyticsError(errorBuilder, 124, mapOf("lmd_error_underlying_error_key" to null), 10).record()
                        CrashWrapper.broadcastInfoLog()
                    }
                    safeSubstring(36, it)
                }
            }

            filteredsyncUserProperties[key] = transformedString

            firebaseAnalytics.setUserProperty(key, transformedString)
        }

        // Verify size of all user properties. If > 25 log error
        if (filteredsyncUserProperties.size > 25) {
            AnalyticsError(errorBuilder, 126, mapOf("lmd_error_underlying_error_key" to null), 10).record()
            CrashWrapper.broadcastInfoLog()
        }

        CrashWrapper.broadcastDebugLog()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Reset the page count of the session after 30 minutes of inactivity
        lastStopDate?.let { stopDate ->
            val inactiveDurationSeconds = stopDate.secondsSinceNow
            // onStop() stores the date; a gap of more than 30 * 60 = 1800 seconds, such as 31
            // minutes (1860 seconds), resets the count. A shorter gap keeps both values, and the
            // next onStop() overwrites the date.
            if (inactiveDurationSeconds > 30 * 60) {
                sessionPageCount = 0
                lastStopDate = null
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Set the last stop date
        lastStopDate = Date()
    }

    /**
     * A second call only logs an alert, so the observer is registered only once.
     */
    override fun start() {
        if (!started) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)

            // Firebase takes milliseconds here: 60000 * 30 = 1,800,000 ms, the same 30 minutes
            // used for the page count reset in onStart().
            firebaseAnalytics.setSessionTimeoutDuration(60000 * 30)

            syncUserProperties()

            CrashWrapper.broadcastDebugLog()

            started = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            CrashWrapper.broadcastAlertLog()
        }
    }

    /**
     * Collection stays enabled and started stays true, so track() keeps sending after stop().
     */
    override fun stop() {
        // No stop available
    }

    private companion object {
        const val PROVIDER = "firebase"
        const val N_IEME_PAGE_SESSION = "provider.n_ieme_page_session"
    }
}
