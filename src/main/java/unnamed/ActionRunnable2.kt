/*
 * Dispatches one of many small deferred jobs from a single Runnable: kind picks a branch and
 * target is cast to the type that branch expects, so a kind paired with the wrong target fails
 * with a ClassCastException when run. Most branches forward to one method on the target. The
 * longer branches deliver player messages, reset a bandwidth meter after a network change, send
 * lifecycle pause and stop events, load emoji font metadata, drain a serial task queue, and pick
 * and load an illustration image. Any kind above 28 falls to the last branch and must carry a
 * ScrollContainerView.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.fragment.app.strictmode.Violation

import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.material.button.MaterialButton

import fr.torralio.uikit.illustration.ReusableIllustrationView
import fr.torralio.uikit.view.PopupView
import fr.torralio.user.favorite.FavoritesSyncManagerImpl
import fr.torralio.user.newsletters.NewslettersSyncManagerImpl
import fr.torralio.user.subscription.ReceiptCheckManagerImpl

import io.purchasely.views.presentation.children.LottieView
import io.purchasely.views.presentation.containers.HStackView
import io.purchasely.views.presentation.containers.ScrollContainerView

import java.util.Locale
import java.util.concurrent.RejectedExecutionException

class ActionRunnable2(
    val kind: Int,
    val target: Any?,
) : Runnable {

    /**
     * The middle argument is dropped; only kind and target are kept.
     */
    constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

    /**
     * Fixes kind to 2, which is the branch that casts the target back to PlaybackSessionHost.
     */
    constructor(target: PlaybackSessionHost, ignored: Int) : this(2, target)

    override fun run() {
        when (kind) {
            0 -> with(target as ArticleFragment) {
                // Without a web view there is nothing to query, so the job ends quietly.
                val webView = contentWebView ?: return
                // Reads the background color of the element shown at the top center of the page
                webView.evaluateJavascript(
                    "(function () {\n  var root = document, element = null;\n  for (var i = 0; i < 10; i++) {\n    var next = root.elementFromPoint(innerWidth / 2, 1);\n    if (!next || next === element) break;\n    element = next;\n    if (!element.shadowRoot) break;\n    root = element.shadowRoot;\n  }\n  while (element) {\n    var color = getComputedStyle(element).backgroundColor;\n    if (color && color !== \"transparent\" && color !== \"rgba(0, 0, 0, 0)\") return color;\n    element = element.parentElement || (element.getRootNode() && element.getRootNode().host) || null;\n  }\n  return null;\n})()",
                    ScriptResultCallback(0, this)
                )
            }
            1 -> with(target as AudioPlayerImpl) {
                val dispatcher = audioTrackId
                val generatedSessionId = AudioManagerProvider.getAudioManager(context).generateAudioSessionId()
                // generateAudioSessionId reports failure as -1; that becomes 0, so a failed call
                // stores and reports session id 0 instead of -1.
                val sessionId: Int = if (generatedSessionId == -1) 0 else generatedSessionId
                dispatcher.audioSessionId = sessionId
                val event = ListenerEventRunnable(dispatcher, sessionId, 0)
                val threadHandler = dispatcher.eventHandler as ThreadHandler
                // The event is posted only while the handler's thread is alive, so a dead thread
                // simply drops it.
                if (threadHandler.handler.looper.thread.isAlive) {
                    threadHandler.post(event)
                }
            }
            2 -> with(target as PlaybackSessionHost) {
                val collector = eventCollector
                // Stamps the event with the collector's current event time before sending it.
                collector.send(collector.currentEventTime(), 1034, PlaybackEventAction(17))
            }
            3 -> with(target as QueuedPlayerMessage) {
                try {
                    // The empty block takes and releases the message's monitor, so delivery waits
                    // for any thread that holds that lock.
                    synchronized(this) {}
                    try {
                        recipient.handleMessage(type, payload)
                    } finally {
                        // Runs even when the handler throws, so the message is marked processed on
                        // every path.
                        markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    PlayerLog.error("Unexpected error delivering message on external thread.", e)
                    // The playback error is logged first and then rethrown as an unchecked error.
                    UncheckedErrors.rethrow(e)
                }
            }
            4 -> with(target as MediaPlayerMessage) {
                try {
                    // Same lock handshake and delivery as kind 3, for the media3 message and error
                    // types.
                    synchronized(this) {}
                    try {
                        recipient.handleMessage(type, payload)
                    } finally {
                        markAsProcessed(true)
                    }
                } catch (e: androidx.media3.exoplayer.ExoPlaybackException) {
                    MediaLog.error("Unexpected error delivering message on external thread.", e)
                    UncheckedErrors.rethrow(e)
                }
            }
            5 -> with(target as FavoritesSyncManagerImpl) {
                Looper.getMainLooper().isCurrentThread
                coroutineContext
            }
            6 -> loadEmojiMetadata()
            7 -> {
                // Only an empty collection passes; any element makes this throw an error built
                // from the iterator.
                val iterator = (target as androidx.fragment.app.w).o.iterator()
                if (iterator.hasNext()) {
                    throw IterationErrors.unexpectedElement(iterator)
                }
            }
            // The target is itself the error, thrown on the thread that runs this job.
            8 -> throw target as Violation
            9 -> with(target as ZoomableImageController) {
                val view = imageView
                // With zoom on, the base matrix is rebuilt from the current drawable; otherwise
                // the extra matrix is reset, bounds-checked and applied to the view, and listeners
                // are notified.
                if (zoomEnabled) {
                    updateBaseMatrix(view.drawable)
                } else {
                    val matrix = supplementaryMatrix
                    matrix.reset()
                    matrix.postRotate(0.0f)
                    checkMatrixBounds()
                    view.imageMatrix = computeDrawMatrix()
                    notifyMatrixChanged()
                }
            }
            10 -> HStackView.e(target as HStackView)
            11 -> (target as ContentActionHandler).perform()
            12 -> io.purchasely.views.presentation.children.ImageView.d(target as io.purchasely.views.presentation.children.ImageView)
            // Counters in kinds 13 and 22 change by one per run, so each increment needs a
            // matching decrement.
            13 -> (target as PendingRequestCounter).requestCount++
            14 -> {
                val callback = target as FallbackTask
                // Opens a trace section that is closed on both the success and the failure path.
                ScopedTrace.begin("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    callback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        // If closing the section also fails, that error is attached as suppressed
                        // so the callback's own failure is the one thrown.
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
            }
            15 -> with(target as StatusUpdate) {
                try {
                    val host = owner
                    host.listener.onStatus(host.key, buildStatus())
                } catch (ignored: RuntimeException) { }
            }
            16 -> drainTaskQueue()
            17 -> with(target as LoadTimeoutWatcher) {
                // The flag is set before the listener check, so the timeout is recorded even when
                // no listener is attached.
                timedOut = true
                val timeoutListener = listener
                if (timeoutListener != null) {
                    // The listener must be a ContentActionHandler whose owner is a
                    // ContentController; the error is shown with the French title and message
                    // keys.
                    val controller = (timeoutListener as ContentActionHandler).owner as ContentController
                    controller.showError(
                        ContentError(
                            controller.errorBuilder,
                            22,
                            MapFactory.of(
                                Pair("title_key", "Impossible d\u2019afficher ce contenu"),
                                Pair(
                                    "message_key",
                                    "Une erreur est survenue emp\u00eachant d\u2019acc\u00e9der au contenu. Veuillez r\u00e9essayer ult\u00e9rieurement."
                                )
                            ),
                            4
                        ),
                        false
                    )
                }
            }
            18 -> LottieView.d(target as LottieView)
            19 -> (target as MaterialButton).e()
            20 -> with(target as NetworkTypeListenerHolder) {
                // The listener is held by reference and may be gone; then the network change is
                // ignored.
                val bandwidthListener = listenerRef.get() as BandwidthListener?
                if (bandwidthListener != null) {
                    val networkType = observer.currentNetworkType()
                    val meter = bandwidthListener.meter
                    // All meter fields below are read and written under the meter's lock.
                    synchronized(meter) {
                        val previousType = meter.networkType
                        // Resets the bandwidth estimate when the network type changes
                        if ((previousType == 0 || meter.resetOnNetworkTypeChange) &&
                            (previousType != networkType || meter.countryCode == null)
                        ) {
                            meter.networkType = networkType
                            // Types 1, 0 and 8 only store the new type and keep the current
                            // estimate and samples.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country code is looked up once and kept for later changes.
                                if (meter.countryCode == null) {
                                    val meterContext = meter.context
                                    val telephonyManager = meterContext?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // A non-empty network country from TelephonyManager wins;
                                    // otherwise the default locale's country is used, both
                                    // upper-cased.
                                    meter.countryCode = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        StringUtil.toUpperInvariant(networkCountryIso)
                                    } else {
                                        StringUtil.toUpperInvariant(Locale.getDefault().country)
                                    }
                                }
                                meter.bitrateEstimate = meter.initialBitrateEstimate(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // The elapsed time of the open sample is reported only while
                                // streams are active; with no streams it is 0.
                                meter.notifySample(
                                    if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTimeMs).toInt() else 0,
                                    meter.sampleBytesTransferred,
                                    meter.bitrateEstimate
                                )
                                // Starting a fresh sample window and zeroing the totals means
                                // later estimates come only from traffic after the change.
                                meter.sampleStartTimeMs = elapsedRealtime
                                meter.sampleBytesTransferred = 0L
                                meter.totalBytesTransferred = 0L
                                meter.totalElapsedTimeMs = 0L
                                val percentile = meter.slidingPercentile
                                // Emptying the sliding percentile drops all old weighted samples,
                                // so the new estimate is not mixed with the old network's.
                                percentile.samples.clear()
                                percentile.sortOrder = -1
                                percentile.nextSampleIndex = 0
                                percentile.totalWeight = 0
                            }
                        }
                    }
                }
            }
            21 -> (target as NewslettersSyncManagerImpl).sync()
            22 -> (target as PendingOperationCounter).pendingOperations--
            23 -> with(target as PopupView) {
                if (descriptionTextView.visibility == View.VISIBLE) {
                    val text = descriptionTextView.text
                    if (text != null && !TextChecks.isBlank(text)) {
                        // Accessibility focus is tried first; if the view refuses it, a focus
                        // event and a spoken announcement of the text are used instead.
                        if (!descriptionTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)) {
                            descriptionTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            descriptionTextView.announceForAccessibility(descriptionTextView.text)
                        }
                    }
                }
            }
            24 -> with(target as AppLifecycleOwner) {
                val lifecycleRegistry = registry
                // ON_PAUSE goes out only when no activity is resumed.
                if (resumedCounter == 0) {
                    pauseSent = true
                    lifecycleRegistry.e(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs pauseSent as well, so a stop is never sent before its pause.
                if (startedCounter == 0 && pauseSent) {
                    lifecycleRegistry.e(Lifecycle.Event.ON_STOP)
                    stopSent = true
                }
            }
            25 -> (target as ScheduledRefresher).refresh()
            26 -> (target as ReceiptCheckManagerImpl).checkReceipt()
            27 -> with(target as ReusableIllustrationView) {
                val sizing = size
                val layoutWidth = layoutParams.width.toFloat()
                val layoutHeight = layoutParams.height.toFloat()
                // Layout sizes of 0 or less fall back to the measured size; FitWidth checks only
                // width, FitHeight only height, FitContainer both.
                val refinedMaxSize = when {
                    sizing == FitContainer ->
                        if (layoutWidth <= 0.0f && layoutHeight <= 0.0f) {
                            IllustrationSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                        } else {
                            IllustrationSize(layoutWidth, layoutHeight)
                        }
                    // A fixed size is used as given, whatever the layout params say.
                    sizing is FixedSize -> sizing.size
                    sizing == FitWidth ->
                        if (layoutWidth <= 0.0f) {
                            IllustrationSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                        } else {
                            IllustrationSize(layoutWidth, layoutHeight)
                        }
                    sizing == FitHeight ->
                        if (layoutHeight <= 0.0f) {
                            IllustrationSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                        } else {
                            IllustrationSize(layoutWidth, layoutHeight)
                        }
                    else -> throw NoWhenBranchMatchedException()
                }
                val refinedHeight = refinedMaxSize.height
                val refinedWidth = refinedMaxSize.width

                // Early return if we don't have the necessary values
                when {
                    // For FitContainer and fixed size, one positive side is enough; the job
                    // returns only when both are 0 or less.
                    sizing == FitContainer || sizing is FixedSize ->
                        if (refinedWidth <= 0.0f && refinedHeight <= 0.0f) return
                    sizing == FitWidth -> if (refinedWidth <= 0.0f) return
                    sizing == FitHeight -> if (refinedHeight <= 0.0f) return
                    else -> throw NoWhenBranchMatchedException()
                }

                // The illustration is asked for its resource with forceUpdate only when isDarkMode
                // is the string "dark".
                val forceUpdate = isDarkMode == "dark"
                val currentIllustration = illustration

                // No URI is chosen until the illustration reports ready; otherwise uri stays null
                // and the placeholder path runs.
                val uri: Uri? = if (currentIllustration != null && currentIllustration.isReady(forceUpdate)) {
                    when {
                        sizing == FitContainer || sizing is FixedSize ->
                            illustration?.getResourceUri(refinedMaxSize, scale, forceUpdate)
                        // For FitWidth the height comes from the aspect ratio: width 300 with
                        // ratioAspect 1.5 asks for 300 by 200.
                        sizing == FitWidth -> illustration?.let { illu ->
                            illu.getResourceUri(IllustrationSize(refinedWidth, refinedWidth / illu.ratioAspect), scale, forceUpdate)
                        }
                        // For FitHeight the width comes from the ratio: height 200 with
                        // ratioAspect 1.5 asks for 300 by 200.
                        sizing == FitHeight -> illustration?.let { illu ->
                            illu.getResourceUri(IllustrationSize(illu.ratioAspect * refinedHeight, refinedHeight), scale, forceUpdate)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }

                // The tag holds the last requested URI, so the same URI only makes the view
                // visible again without a new load.
                if (uri != null && tag == uri.toString()) {
                    visibility = View.VISIBLE
                } else {
                    // The view stays hidden until a new load or placeholder is started.
                    visibility = View.GONE

                    val placeholderId = placeholder
                    var placeholderDrawable: Drawable?
                    if (placeholderId != null) {
                        // The placeholder id is stored as a number and converted to an Int
                        // resource id.
                        placeholderDrawable = context.getDrawable(placeholderId.toInt())
                        val latestIllustration = illustration
                        if (latestIllustration != null) {
                            val ratio = latestIllustration.ratioAspect
                            // The placeholder is resized to the same ratio-based size only when a
                            // URI was found and the drawable exists; FitContainer and fixed sizes
                            // keep it unscaled.
                            if (uri != null && placeholderDrawable != null) {
                                if (sizing == FitWidth) {
                                    placeholderDrawable = DrawableScaling.resize(
                                        placeholderDrawable,
                                        IllustrationSize(refinedWidth, refinedWidth / ratio),
                                        resources
                                    )
                                }
                                if (sizing == FitHeight) {
                                    placeholderDrawable = DrawableScaling.resize(
                                        placeholderDrawable,
                                        IllustrationSize(ratio * refinedHeight, refinedHeight),
                                        resources
                                    )
                                }
                            }
                        }
                    } else {
                        placeholderDrawable = null
                    }

                    val viewContext = context
                    val isFragmentActivity = viewContext is androidx.fragment.app.q
                    val activity: Activity? = if (isFragmentActivity) viewContext as androidx.fragment.app.q else null
                    // com.bumptech.glide.a.c is called only when the context is not a finishing or
                    // destroyed activity of type androidx.fragment.app.q.
                    val glideRequestManager = if (activity == null || !activity.isFinishing) {
                        val hostActivity: Activity? = if (isFragmentActivity) viewContext as androidx.fragment.app.q else null
                        if (hostActivity == null || !hostActivity.isDestroyed) {
                            try {
                                com.bumptech.glide.a.c(viewContext)
                            } catch (exception: Exception) {
                                // A failure is recorded and reported, then treated as null, so
                                // nothing loads and the view stays hidden.
                                CrashReporting.recordException(exception)
                                ErrorLog.report()
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (glideRequestManager != null) {
                        // The tag is updated before loading so the next run can compare against
                        // this URI; a null URI clears it.
                        tag = uri?.toString()
                        if (uri == null) {
                            // Without a URI the placeholder is shown only when showPlaceholder is
                            // set and the drawable exists.
                            if (showPlaceholder && placeholderDrawable != null) {
                                visibility = View.VISIBLE
                                glideRequestManager
                                    .asType(Drawable::class.java)
                                    .load(placeholderDrawable)
                                    .applyOptions(ImageRequestOptions().diskCacheStrategy(DiskCachePolicy.DATA) as ImageRequestOptions)
                                    .transform(*transformations.toTypedArray())
                                    .transition(transitionOptions)
                                    .into(this)
                            } else {
                                visibility = View.GONE
                            }
                        } else {
                            visibility = View.VISIBLE
                            val request = glideRequestManager.asType(Drawable::class.java)
                            val uriRequest = request.load(uri)
                            // URIs with the android.resource scheme get the resource-theme step
                            // added to the request.
                            val themedRequest = if ("android.resource" == uri.scheme) request.applyResourceTheme(uriRequest) else uriRequest
                            themedRequest
                                .transform(*transformations.toTypedArray())
                                .placeholder(placeholderDrawable)
                                .error(placeholderDrawable)
                                .transition(transitionOptions)
                                .into(this)
                        }
                    }
                }
            }
            28 -> PendingViewUpdate.execute(target as PendingViewUpdate)
            else -> ScrollContainerView.d(target as ScrollContainerView)
        }
    }

    private fun loadEmojiMetadata() {
        with(target as FontMetadataLoader) {
            // With no callback there is no one to report to, so nothing is loaded.
            synchronized(lock) { if (callback == null) return }
            try {
                val fontInfo = retrieveFontInfo()
                val resultCode = fontInfo.resultCode
                if (resultCode == 2) synchronized(lock) {}
                // Any result code other than 0 becomes an error that goes to onFailed below.
                if (resultCode != 0) throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                val metadataRepo = try {
                    // Each trace section is closed in its own finally block, so the sections nest
                    // correctly even when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val fontContext = context
                    val fonts = arrayOf(fontInfo)
                    MetadataLoaderCallback.beginTraceSection("TypefaceCompat.createFromFontInfo")
                    val typeface = try {
                        TypefaceSupport.impl.createFromFontInfo(fontContext, fonts, 0)
                    } finally {
                        Trace.endSection()
                    }
                    val buffer = BufferUtils.mapFile(context, fontInfo.uri)
                    // A missing mapped buffer or typeface counts as a failure and is reported
                    // through onFailed.
                    if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    try {
                        EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                    } finally {
                        Trace.endSection()
                    }
                } finally {
                    Trace.endSection()
                }
                // The callback is read under the lock, so one cleared in the meantime is skipped;
                // cleanUp runs after success and after failure.
                synchronized(lock) { callback?.onLoaded(metadataRepo) }
                cleanUp()
            } catch (ex: Throwable) {
                synchronized(lock) { callback?.onFailed(ex) }
                cleanUp()
            }
        }
    }

    private fun drainTaskQueue() {
        with(target as SerialTaskQueue) {
            var task: Runnable? = synchronized(tasks) {
                // The running flag allows one drainer at a time; a second call while a drain is
                // active returns at once.
                if (running) return
                val next = tasks.pollFirst() as Runnable?
                running = next != null
                next
            }

            while (task != null) {
                try {
                    task.run()
                } catch (e: Throwable) {
                    // After a failing task, running is reset and drainRunnable is resubmitted so
                    // the remaining tasks still run, then the error is rethrown.
                    synchronized(tasks) {
                        running = false
                        try {
                            executor.execute(drainRunnable)
                        } catch (ignored: RejectedExecutionException) { }
                    }
                    throw e
                }
                // Taking the next task and updating running under one lock stops a new task from
                // being skipped between the two steps.
                task = synchronized(tasks) {
                    val next = tasks.pollFirst() as Runnable?
                    running = next != null
                    next
                }
            }
        }
    }
}
