/*
 * Runs one of many unrelated deferred tasks, chosen by caseId, after casting the three untyped
 * slots target, argument and extra to the types that case needs. As a Runnable, an instance can be
 * handed to any handler, executor or view queue, and run() dispatches through a single when. The
 * cases cover floating action modes, audio track release, HTTP and Cronet callbacks, fragment
 * transitions, editorial pager tabs, emoji font loading, media metrics and queue tracking, back
 * navigation, task chaining, WebView start-up and listener registries. No state is shared between
 * cases apart from what the slots point to. A slot holding the wrong type makes the cast throw, so
 * each caller must pair the case number with the right objects in the right order.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Pair
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig

import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.torralio.morning.analytics.BackSource

import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment

import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import org.chromium.net.CronetException
import org.chromium.net.UrlResponseInfo
import org.chromium.net.impl.CallbackExceptionImpl

/**
 * The slots are public fields, and the type each one must hold depends entirely on caseId.
 */
class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseId: Int,
) : Runnable {

    /**
     * Any caseId other than 0 to 26 falls to the last branch, which requires target to be
     * non-null.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val thiz = target as FloatingToolbarHost
                val op = argument as ToolbarMenuCallback
                val opWrapper = extra as ToolbarSession
                val callbacks = FloatingActionModeCallback(op)
                // startActionMode may return null when no floating mode is started; the null is
                // still stored, and the toolbar session is closed so it is not left open without a
                // mode.
                val mode = thiz.view.startActionMode(callbacks, ActionMode.TYPE_FLOATING)
                thiz.actionMode = mode
                if (mode == null) {
                    opWrapper.close()
                }
            }
            1 -> {
                val track = target as AudioTrack
                val handler = argument as Handler
                val listener = extra as AudioTrackListener
                // Flush and release sit in try so that the listener notification and the pending
                // count update still run if either call throws.
                try {
                    track.flush()
                    track.release()
                } finally {
                    // The notification is posted only while the handler's looper thread is alive,
                    // since a message posted to a dead thread is never delivered.
                    if (handler.looper.thread.isAlive) {
                        handler.post(ListenerNotifyTask(10, listener))
                    }
                    // The shared release executor is shut down once no release is pending
                    synchronized(AudioTrackReleaser.releaseLock) {
                        // For example, with two releases pending, this one takes the count from 2
                        // to 1 and the executor stays; the next takes it to 0. The `!!` requires
                        // the executor to be set whenever the count reaches 0.
                        AudioTrackReleaser.pendingReleaseCount--
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor!!.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            2 -> {
                val thiz = target as RefHolder
                val callback = argument as HttpCallback
                val callChain = extra as HttpResponse
                val call = thiz.value as HttpCall
                // A call that was canceled before this ran is reported to the callback as a
                // failure with IOException "Canceled", and the response is not delivered.
                if (call.transmitter.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, callChain)
                }
            }
            3 -> {
                val thiz = target as RefHolder
                val callback = argument as HttpCallback
                val exception = extra as Throwable
                // The call is taken from the RefHolder, so the holder must already hold the
                // HttpCall when this runs.
                callback.onFailure(thiz.value as HttpCall, exception)
            }
            4 -> {
                val thiz = target as ViewGroup
                val view = argument as View
                val self = extra as androidx.fragment.app.c
                // Ending the view transition lets the parent stop keeping the removed view for its
                // exit animation before the follow-up call runs.
                thiz.endViewTransition(view)
                self.c.a.c(self)
            }
            5 -> {
                val thiz = target as androidx.fragment.app.c0
                val self = argument as androidx.fragment.app.c0
                val outFragments = extra as androidx.fragment.app.g
                val fragment = thiz.c
                val taggedFragment = self.c
                val transitionImpl = TransitionProviders.defaultProvider
                if (outFragments.o) {
                    taggedFragment.enterTransitionCallback
                } else {
                    fragment.enterTransitionCallback
                }
            }
            6 -> {
                val thiz = target as ErrorEventDispatcher
                val controller = argument as ErrorEventListener
                val error = extra as Exception
                // The listener receives the dispatcher's window index and period id along with the
                // error.
                controller.onSessionError(thiz.windowIndex, thiz.periodId, error)
            }
            7 -> {
                val thiz = target as EditorialPagerFragment
                val id = argument as String
                val pager = extra as EditorialConfiguration.EditorialTabConfiguration
                // Old tabs are cleared first, and the element list is rebuilt from the pager for
                // this id, with main tabs followed by extra tabs.
                thiz.tabLayout.clearTabs()
                val pagerResponse = (thiz.pagerService as EditorialPagerService).getPager(id)
                val list = ArrayList<Any?>()
                list.addAll(pagerResponse.mainTabs)
                list.addAll(pagerResponse.extraTabs)
                thiz.pagerElements = list
                thiz.applyTabStyle(pager.style)
                // The selected index falls back to 0 when the saved index is past the end of the
                // new list. For example, a saved index of 5 with 3 elements selects page 0, while
                // a saved index of 2 is kept.
                val result = IndexHolder(0)
                val pageIndex = thiz.selectedPageIndex
                if (pageIndex < thiz.pagerElements.size) {
                    result.value = pageIndex
                }
                // The adapter is notified before any page is selected, so the new element list is
                // in place when selection runs.
                thiz.pagerAdapter?.notifyDataSetChanged()
                // The holder is posted to the tab layout's queue. The tab and the pager are also
                // set directly here, without smooth scrolling.
                thiz.tabLayout.post(
                    TabSelectTask(27, thiz, result),
                )
                val tab = thiz.tabLayout.getTabAt(result.value)
                tab?.select()
                thiz.viewPager.setCurrentItem(result.value, false)
            }
            8 -> {
                val thiz = target as EmojiConfigLoader
                val emojiTypefaceFuture = argument as EmojiLoadCallback
                val executor = extra as ThreadPoolExecutor
                // A missing font provider, like any other failure in setting up the load, is
                // reported to the callback, and the executor is shut down.
                try {
                    val providerInfo =
                        BuiltinAdapters.findFontProviderConfig(thiz.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val emojiFactory = providerInfo.metadataLoader as FontMetadataLoader
                    // The executor is stored under the loader's own lock, so other code that takes
                    // the same lock sees the new value.
                    synchronized(emojiFactory.lock) {
                        emojiFactory.executor = executor
                    }
                    (providerInfo.metadataLoader as MetadataLoader).load(
                        MetadataLoaderCallback(emojiTypefaceFuture, executor),
                    )
                } catch (throwable: Throwable) {
                    emojiTypefaceFuture.onFailed(throwable)
                    executor.shutdown()
                }
            }
            9 -> {
                val performer = target as IntentHandler
                val serviceIntent = argument as Intent
                val runRelay = extra as TaskCompletion
                // The completion is given a null result even when handling the intent throws, so
                // it is never left unset; the exception still propagates.
                try {
                    performer.handleIntent(serviceIntent)
                } finally {
                    runRelay.setResult(null)
                }
            }
            10 -> {
                val context = target as Context
                val media = argument as PlayerImpl
                val mediaContext = extra as PlayerIdentity
                // The media metrics service can be absent; then no metrics listener is added and
                // only a warning is logged.
                val logSessionId =
                    context.getSystemService("media_metrics") as
                            MediaMetricsManager?
                val session =
                    logSessionId
                        ?.let {
                            PlaybackMetricsListener(context, it.createPlaybackSession())
                        }
                if (session == null) {
                    PlayerLog.warn("MediaMetricsService unavailable.")
                } else {
                    // The metrics listener is added to the analytics collector before the session
                    // id is published.
                    media.analyticsCollector.listeners.add(session)
                    val logSession = session.playbackSession.sessionId
                    // Under the identity's lock, the check requires the stored id to still be the
                    // none value before it is replaced by the new playback session id.
                    synchronized(mediaContext) {
                        val s = mediaContext.sessionHolder
                        val currentSession = s.value as LogSessionId
                        val none = LogSessionId.LOG_SESSION_ID_NONE
                        StateChecks.checkState(SessionIds.isNone(currentSession))
                        s.value = logSession
                    }
                }
            }
            11 -> {
                val thiz = target as UploadDataSinkBase
                val name = argument as String
                val block = extra as UploadCallbackTask
                // A trace section is opened around the upload callback. A throwable from the
                // callback itself goes to the request as a callback exception and is not rethrown.
                TraceSections.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor $name running callback")
                try {
                    val request = (thiz as JavaUploadDataSink).request
                    try {
                        block.run()
                    } catch (t: Throwable) {
                        request.onCallbackException(
                            CallbackExceptionImpl("Exception received from UploadDataProvider", t),
                        )
                    }
                } catch (t: Throwable) {
                    // For any other throwable, the section is still ended, and an error from
                    // ending it is attached as suppressed before the original is rethrown.
                    try {
                        Trace.endSection()
                    } catch (s: Throwable) {
                        t.addSuppressed(s)
                    }
                    throw t
                }
                Trace.endSection()
            }
            12 -> {
                val thiz = target as UrlRequestImpl
                val location = argument as String
                val redirectInfo = extra as RedirectCallbackInfo
                // currentUrl must parse as a URI; otherwise URI.create throws
                // IllegalArgumentException.
                val uriLocation = URI.create(thiz.currentUrl)
                // The location is resolved against currentUrl, so a relative redirect works. For
                // example, "../c" against the path "/a/b/x" gives "/a/c".
                val uri = uriLocation.resolve(location)
                val url = uri.toString()
                // The resolved URL becomes the current one and is appended to the chain, so the
                // chain lists each URL in the order it was reached.
                thiz.currentUrl = url
                thiz.urlChain.add(url)
                // The state moves from 2 to 3, and a task carrying the redirect info is passed
                // along with the transition.
                thiz.transitionState(2, 3, RedirectTask(7, thiz, redirectInfo))
            }
            13 -> {
                val thiz = target as UrlRequestCallbackWrapper
                val info = argument as UrlResponseInfo
                val exception = extra as CronetException
                val http = thiz.request
                // An exception from the callback's onFailed is caught and only marks the request
                // as having a failed callback, so the steps below still run.
                try {
                    thiz.callback
                        .onFailed(
                            http,
                            info,
                            exception,
                        )
                } catch (e: Exception) {
                    http.callbackFailed = true
                }
                // Metrics reporting is queued on the request's executor, and the engine's active
                // request count is lowered whether or not onFailed threw.
                thiz.request.runOnExecutor(
                    MetricsReportTask(15, thiz),
                    "maybeReportMetrics",
                )
                http.engine.activeRequestCount.decrementAndGet()
            }
            14 -> {
                val thiz = target as QueueUpdater
                val taggedRef = argument as PlaybackQueue
                val orderedRef = extra as MediaPeriodKey
                val tag = thiz.collector
                val tagIds = taggedRef.periodIds()
                val ecommerce = tag.queueTracker
                val bb =
                    tag.player
                // The queue becomes a copy of the period ids. A non-empty list sets its first id
                // as the playing period and the passed key as the reading period; an empty list
                // leaves both unchanged.
                ecommerce.queue =
                    ImmutablePeriodList.copyOf(
                        tagIds,
                    )
                if (!tagIds
                        .isEmpty()
                ) {
                    ecommerce.playingPeriod =
                        tagIds[0] as MediaPeriodKey
                    ecommerce.readingPeriod =
                        orderedRef
                }
                // The current period is computed only when none is set yet, using the new queue,
                // the playing period and the period source.
                if (ecommerce.currentPeriod == null) {
                    ecommerce.currentPeriod =
                        PeriodQueueTracker.findCurrentPeriod(
                            bb,
                            ecommerce.queue as ImmutablePeriodList,
                            ecommerce.playingPeriod as MediaPeriodKey?,
                            ecommerce.periodSource as PeriodSource,
                        )
                }
                // The tracker is then refreshed against the player's timeline, after the queue and
                // periods are in place.
                ecommerce.updateQueue(bb.timeline())
            }
            15 -> {
                // The steps are the same as in case 14, but with the compat key and source types
                // and the PlayerImpl timeline accessor.
                val thiz = target as QueueUpdaterCompat
                val taggedRef = argument as PlaybackQueue
                val orderedRef = extra as MediaPeriodKeyCompat
                val tag = thiz.collector
                val tagIds = taggedRef.periodIds()
                val ecommerce = tag.queueTracker
                val bb =
                    tag.player
                ecommerce.queue =
                    ImmutablePeriodList.copyOf(
                        tagIds,
                    )
                if (!tagIds
                        .isEmpty()
                ) {
                    ecommerce.playingPeriod =
                        tagIds[0] as MediaPeriodKeyCompat
                    ecommerce.readingPeriod =
                        orderedRef
                }
                if (ecommerce.currentPeriod == null) {
                    ecommerce.currentPeriod =
                        PeriodQueueTracker.findCurrentPeriodCompat(
                            bb,
                            ecommerce.queue as ImmutablePeriodList,
                            ecommerce.playingPeriod as MediaPeriodKeyCompat?,
                            ecommerce.periodSource as PeriodSourceCompat,
                        )
                }
                // The cast requires the collector's player to be a PlayerImpl here.
                ecommerce.updateQueueCompat(
                    (bb as PlayerImpl).currentTimeline(),
                )
            }
            16 -> {
                val thiz = target as EventDispatcher
                val value = argument as MediaEventListener
                val duration = extra as MediaEventData
                // The event data is forwarded with the dispatcher's window index and its period
                // id.
                value.onMediaEvent(
                    thiz.windowIndex,
                    thiz.mediaPeriodId as MediaPeriodKey,
                    duration,
                )
            }
            17 -> {
                val thiz = target as RefHolder
                val taggedRef = argument as Pair<*, *>
                val orderedRef = extra as Exception
                // The pair carries the event as its first value, which may be null, and the period
                // key as its second.
                val event = taggedRef.first as Int?
                val queueRef = taggedRef.second as MediaPeriodKey
                val tag = thiz.value as ListenerEntry
                val jb = tag
                    .listener as AnalyticsCollector
                jb.onSessionManagerError(
                    event,
                    queueRef,
                    orderedRef,
                )
            }
            18 -> {
                val thiz = target as BackNavigator
                val requestKey = argument as String?
                val activity = extra as FragmentActivity
                // There are three paths. A request key closes the matching dialog. Otherwise, a
                // back stack with more than one entry is handled through the fragment manager, and
                // with fewer entries the activity finishes with a result.
                val taggedRef = thiz.host
                val currentFragment =
                    taggedRef.currentFragment()
                val taggedFragment = currentFragment?.tag
                if (requestKey != null) {
                    // Nothing happens when the current fragment is missing, has no tag, or has a
                    // tag other than the request key.
                    if (taggedFragment != null && taggedFragment == requestKey) {
                        thiz.onBackNavigation()
                        val searchFragment = activity.supportFragmentManager.findFragmentByTag(requestKey)
                        val modalFragment = searchFragment as? DialogFragment
                        // The back source is read from the dialog before it is dismissed. It is
                        // then handed to whichever fragment is current after dismissal, if that
                        // fragment listens for it.
                        val result =
                            if (modalFragment is AnalyticsSourceProvider) {
                                BackSource(
                                    modalFragment
                                        .analyticsSource(),
                                )
                            } else {
                                BackSource(null)
                            }
                        modalFragment?.dismiss()
                        val callbackFragment =
                            taggedRef.currentFragment()
                        (callbackFragment as? BackSourceListener)?.onBackSource(result)
                    }
                } else {
                    // A missing activity or fragment manager counts as 0 entries, which leads to
                    // finishing. For example, 2 entries take the branch below, and 1 entry
                    // finishes.
                    val count =
                        (taggedRef.activity as BaseActivity?)?.supportFragmentManager?.backStackEntryCount ?: 0
                    if (count > 1) {
                        thiz.onBackNavigation()
                        // The source is read from the top fragment before the fragment manager
                        // call below, and it goes to the fragment that is current after that call.
                        val currentBackFragment =
                            taggedRef.currentFragment()
                        val result =
                            if (currentBackFragment is AnalyticsSourceProvider) {
                                BackSource(
                                    currentBackFragment
                                        .analyticsSource(),
                                )
                            } else {
                                BackSource(null)
                            }
                        (taggedRef.activity as BaseActivity?)
                            ?.supportFragmentManager
                            ?.T()
                        val callbackFragment =
                            taggedRef.currentFragment()
                        (callbackFragment as? BackSourceListener)?.onBackSource(result)
                    } else {
                        val bundle = Bundle()
                        val primaryFragment =
                            taggedRef.currentFragment()
                        // The source prefers the current fragment and then falls back to the
                        // activity passed in.
                        val result =
                            if (primaryFragment is AnalyticsSourceProvider) {
                                BackSource(
                                    primaryFragment
                                        .analyticsSource(),
                                )
                            } else if (activity is AnalyticsSourceProvider) {
                                BackSource(
                                    activity
                                        .analyticsSource(),
                                )
                            } else {
                                BackSource(null)
                            }
                        bundle
                            .putString(
                                "activity_result_extra_source",
                                result.value,
                            )
                        val hostActivity =
                            taggedRef.activity as BaseActivity?
                        val secondaryFragment =
                            taggedRef.currentFragment()
                        // This is computed like the value above, but it falls back to the host
                        // activity; writing it under the same key replaces the earlier value.
                        val result2 =
                            if (secondaryFragment is AnalyticsSourceProvider) {
                                BackSource(
                                    secondaryFragment
                                        .analyticsSource(),
                                )
                            } else if (hostActivity is AnalyticsSourceProvider) {
                                BackSource(
                                    hostActivity
                                        .analyticsSource(),
                                )
                            } else {
                                BackSource(null)
                            }
                        bundle
                            .putString(
                                "activity_result_extra_source",
                                result2.value,
                            )
                        // Result code 0 is Activity.RESULT_CANCELED, and the source travels in the
                        // intent extras. Nothing happens when the host activity is null.
                        hostActivity?.setResult(0, Intent().putExtras(bundle))
                        hostActivity?.finish()
                    }
                }
            }
            19 -> {
                val thiz = target as TaskSupplier
                val executor = argument as Executor
                val state = extra as TaskCompletion
                try {
                    // The supplier's task is chained: its completion is forwarded to this
                    // completion on the given executor.
                    val call = thiz.call() as PendingTask
                    call.addOnCompleteListener(
                        executor,
                        CompletionForwarder(state, 2),
                    )
                } catch (e: Exception) {
                    // An Exception thrown while calling the supplier fails the completion
                    // directly, while Errors propagate.
                    state.task.setException(e)
                }
            }
            20 -> {
                val config = target as WebViewStartUpConfig
                val callback = argument as WebViewCompat.WebViewStartUpCallback
                val context = extra as Context
                WebViewCompat.a
                WebViewStartup.ensureInitialized()
                // When the WebView supports the start-up feature, the provider starts it with the
                // config, and the callback is wrapped in a completion task.
                val webViewFeature =
                    WebViewFeatures.startUpFeature
                if (webViewFeature.isSupportedByWebView()) {
                    WebViewProviders.factory.startUpWebView(
                        config,
                        StartUpCompleteTask(
                            27,
                            callback,
                        ),
                    )
                } else {
                    // Otherwise, the default user agent is fetched on the calling thread when the
                    // config asks for UI-thread start-up tasks, and the callback is then posted to
                    // the main looper.
                    if (config.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent(
                            context.applicationContext,
                        )
                    }
                    Handler(Looper.getMainLooper()).post(
                        MainThreadStartUpTask(13, callback),
                    )
                }
            }
            21 -> {
                val registry = target as ListenerRegistry
                val event = argument as RegistryEvent
                val message = extra as RegistryMessage
                // Events that have no dispatch mode in the map are ignored.
                val listenersByEvent = registry.dispatchModes as EnumMap<*, *>
                val mode = listenersByEvent[event] as DispatchMode?
                if (mode != null) {
                    val listeners = registry.listeners as ArrayList<RegistryListener>
                    val context = registry.context as Context
                    // Kind 0 notifies every listener, 3 and 4 call the start and end handlers of
                    // every listener, and any other kind outside 0 to 4 goes to the fallback.
                    when (mode.kind) {
                        0 -> {
                            listeners.forEach { listener ->
                                listener
                                    .onEvent(message)
                            }
                        }
                        // Stops at the first listener that returns false
                        1 -> {
                            listeners.all { listener ->
                                listener
                                    .handleInOrder(message)
                            }
                        }
                        // This short-circuits like kind 1, but each listener also receives the
                        // registry's context.
                        2 -> {
                            listeners.all { listener ->
                                listener
                                    .handleInOrderWithContext(context, message)
                            }
                        }
                        3 -> {
                            listeners.forEach { listener ->
                                listener
                                    .onEventStart(message)
                            }
                        }
                        4 -> {
                            listeners.forEach { listener ->
                                listener
                                    .onEventEnd(message)
                            }
                        }
                        else -> {
                            listeners.forEach { listener ->
                                listener
                                    .onEventFallback(message)
                            }
                        }
                    }
                }
            }
            // Cases 22 to 26 use nullable casts, so null slots pass straight to the static calls.
            // The last branch casts target without `?`, so a null target throws there.
            22 -> com.batch.android.s.a.b(
                target as com.batch.android.s.a?,
                argument as Context?,
                extra as com.batch.android.b1.c?,
            )
            23 -> AFb1rSDK.a(
                target as AFb1rSDK?,
                argument as Context?,
                extra as Intent?,
            )
            24 -> AFd1bSDK.d(
                target as AFd1bSDK?,
                argument as Throwable?,
                extra as String?,
            )
            25 -> AFi1cSDK.a(target as AFi1cSDK?, argument as AFi1lSDK?, extra as Runnable?)
            26 ->
                com.batch.android.q.f.a(
                    target as com.batch.android.q.f?,
                    argument as com.batch.android.i1.c?,
                    extra as String?,
                )
            else -> {
                (target as ads_mobile_sdk.kv2).a(argument as HashMap<String, String>?, extra as Context?)
            }
        }
    }
}
