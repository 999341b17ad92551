/*
 * Runs one of many suspend bodies, chosen by kind, each written as a resumable state machine.
 * label records where the body stopped, and the slots first, second, third and fourth hold its
 * captured values and any locals that must survive a suspension. invoke builds a fresh worker
 * through create, which copies the captured slots and, for some kinds, puts invoke's first
 * argument into first, then starts it with invokeSuspend(Unit). Before every suspending call a
 * body stores what it needs and sets label, returns COROUTINE_SUSPENDED if the callee suspends,
 * and on resume continues after that call. Some kinds start others: kind 9 launches kind 8, kind
 * 10 runs kind 21, kind 12 feeds commands to kind 11, and kind 19 calls the worker in its third
 * slot.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.`WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialHtmlContent
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLConnection
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.SharingCommand
import org.json.JSONException
import org.json.JSONObject

/**
 * The kinds of the merged SuspendWorker whose callers and targets are not in the build (kinds 2, the
 * login submit, 5, the password change, and 24, the signup, are built in SuspendWorker). Kept here,
 * out of the build, as they were.
 *
 * Several suspend lambda bodies merged into one class; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class SuspendWorkerOtherKinds : ContinuationLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the body. It is 0 on the first call of invokeSuspend, and a body sets it
     * just before each suspending call so that the next invokeSuspend, made on resume, continues
     * after that call. Each body accepts only the labels it sets itself; any other value ends in
     * the "call to 'resume' before 'invoke'" illegal-state error. create builds every worker with
     * label 0.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in create, invoke and invokeSuspend and is fixed at construction. create
     * passes the same value to the worker it builds, except its final branch, which builds kind 25
     * for every kind it has no branch for; such a kind therefore runs the last body of
     * invokeSuspend.
     */
    @JvmField
    val kind: Int

    /**
     * Holds invoke's first argument for kinds 0, 8, 10, 11, 14, 16, 18, 21 and 22, set by create;
     * for the other kinds it is a captured value or null. Several bodies also park locals here
     * across a suspension, such as the lock in kinds 17 and 20, the producer in kind 10, the scope
     * in kind 14, a settings holder in kind 18 and the active job in kind 22, and clear it once it
     * is no longer needed.
     */
    @JvmField
    var first: Any? = null

    /**
     * Captured value for most kinds; kinds 14, 17, 18 and 20 also use it to carry a local across a
     * suspension: the frame box, the classifier holder, a settings holder, or the block to run
     * under the lock.
     */
    @JvmField
    var second: Any? = null

    /**
     * Captured value for most kinds; kind 18 reuses it for the cache-duration holder while its
     * first settings write is pending, and kinds 17 and 20 read their holder or lock from here
     * when they start.
     */
    @JvmField
    var third: Any? = null

    /**
     * Set only by a constructor and never written by a body, so it keeps the same object through
     * all suspensions of a run: for example the settings of kind 18, the error callback of kind
     * 19, and the initial value that kind 11 emits when the replay cache is reset.
     */
    @JvmField
    val fourth: Any?

    constructor(settings: RemoteSessionSettings?, completion: Continuation<Any?>?) : super(2, completion) {
        // create builds kind 18 only through this constructor and then fills first with the JSON
        // object that invoke received; second and third start null because the body uses them only
        // to save holders across its writes.
        kind = 18
        fourth = settings
    }

    /**
     * Two-value form: first and second start null. create uses it for kinds 14, 17 and 20, whose
     * bodies either receive first from create (kind 14) or use first and second purely as scratch
     * slots.
     */
    constructor(thirdValue: Any?, fourthValue: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Three-value form. create uses it for kinds 0, 8, 10, 11, 16, 21 and 22 and then puts
     * invoke's argument into first; kinds 9, 10 and 12 use it to build kind 8, kind 21 and kind 11
     * workers, whose first stays null until their own create runs.
     */
    constructor(
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Four-value form for kinds whose captured values fill every slot; create rebuilds these kinds
     * from the existing slots and ignores its value argument.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Kind 12 only. The argument order differs from the slot order: policy goes to second, the
     * upstream flow to third, the shared buffer to fourth and the initial value to first. create's
     * kind 12 branch passes the slots back in that same argument order, so a copy keeps every
     * value in its slot. The body later hands first on to kind 11 workers as the value to emit
     * when the replay cache is reset.
     */
    constructor(
        policy: StartPolicy?,
        upstream: UpstreamFlow?,
        buffer: SharedBuffer?,
        initialValue: Any?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 12
        second = policy
        third = upstream
        fourth = buffer
        first = initialValue
    }

    /**
     * Kind 16 body. first is the scope from create, second the scene transition state, third the
     * scene to reach and fourth the seek state. If the scene shown is not the target, it runs the
     * pending seek, if any, under the transition's mutator lock (label 1); if it already is, it
     * animates progress to one end from where it stands (label 2). Both labels resume only to
     * rethrow a failure and then finish with Unit.
     */
    private fun animateScene(result: Any?): Any? {
        val seek = fourth as SeekState
        val scene = third as SceneKey?
        val transition = second as SceneTransitionState
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScope?
            val currentScene = transition.currentScene
            val progress = transition.progress
            // Target differs from the current scene: with no pending seek there is nothing to run
            // and the body finishes with Unit; otherwise the seek block runs under mutatorLock,
            // and any result other than COROUTINE_SUSPENDED counts as completion.
            if ((currentScene as SnapshotState).getValue() != scene) {
                this.label = 1
                val pendingSeek = transition.pendingSeek
                val outcome: Any?
                if (pendingSeek == null) {
                    outcome = Unit
                } else {
                    var ran = LockedRunner.run(transition.mutatorLock, SeekBlock(transition, scene, pendingSeek, null, 0), this)
                    if (ran !== suspended) {
                        ran = Unit
                    }
                    outcome = ran
                }
                if (outcome === suspended) {
                    return suspended
                }
            } else {
                // The seek duration is kept in nanoseconds and cut to whole milliseconds by
                // integer division: 400,000,000 ns gives 400 ms, and 999,999 ns gives 0 ms.
                val duration = (seek.durationNanos.getValue() as Number).toLong() / 1000000L
                val pair: Pair<Float, Int>
                // Direction and time left: when the seek's target scene is this scene, progress
                // runs to 1.0 over the part not yet done, otherwise back to 0.0 over the part
                // already done. With 400 ms and progress 0.25 that is 1.0 in (1 - 0.25) × 400 =
                // 300 ms, or 0.0 in 0.25 × 400 = 100 ms; toInt drops any fraction.
                if ((seek.targetScene as SnapshotState).getValue() == scene) {
                    val from = 1.0f
                    val millis = ((1.0f - progress.floatValue()) * duration).toInt()
                    pair = Pair(from, millis)
                } else {
                    val from = 0.0f
                    val millis = (progress.floatValue() * duration).toInt()
                    pair = Pair(from, millis)
                }
                val target = pair.first
                val millis = pair.second
                val start = progress.floatValue()
                val spec = AnimationSpecs.tween(millis, 6, null)
                // ProgressUpdate receives the scope, the target end, the transition and the scene;
                // the animation starts from the current progress value read just above, so it
                // begins where progress stands.
                val update = ProgressUpdate(scope, target, transition, scene)
                this.label = 2
                if (FloatAnimator.animate(start, target, spec, update, this, 4) === suspended) {
                    return suspended
                }
            }
        } else {
            if (label != 1 && label != 2) {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        }
        return Unit
    }

    private fun classifyWithTimeout(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        lateinit var lock: AsyncLock
        var classifier: TextClassifier? = null
        when (label) {
            0, 1 -> {
                val holder: TextClassifierHolder
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    holder = third as TextClassifierHolder
                    val holderLock = holder.lock
                    lock = holderLock
                    this.first = lock
                    this.second = holder
                    this.label = 1
                    // Lock and holder are saved in first and second before the lock call, because
                    // on a resume at label 1 the locals are gone and the else branch below reads
                    // them back from those slots.
                    if (holderLock.lock(this) === suspended) {
                        return suspended
                    }
                } else {
                    holder = second as TextClassifierHolder
                    lock = first as AsyncLock
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val existing = holder.classifier
                    // A classifier that exists but reports isDestroyed is handled like a missing
                    // one, and a new one is created.
                    if (existing != null && !existing.isDestroyed) {
                        classifier = existing
                    } else {
                        // Creation is the only step that suspends while the lock is held, limited
                        // to 300 ms. second is cleared because only the lock is needed after
                        // creation; any exception thrown inside this try releases the lock before
                        // it propagates.
                        val creation = ClassifierCreation(holder, null, 13)
                        this.first = lock
                        this.second = null
                        this.label = 2
                        val created = Timeouts.withTimeoutMillis(300L, creation, this)
                        if (created === suspended) {
                            return suspended
                        }
                        classifier = created as TextClassifier?
                    }
                } catch (e: Throwable) {
                    (lock as AsyncLockImpl).unlock(null)
                    throw e
                }
            }
            // Resumed after creation: the created classifier arrives as the result. A failure
            // result is rethrown only after the lock has been released, so the holder's lock is
            // not left held by this run.
            2 -> {
                lock = first as AsyncLock
                try {
                    ResultChecks.throwOnFailure(result)
                    classifier = result as TextClassifier?
                } catch (e: Throwable) {
                    (lock as AsyncLockImpl).unlock(null)
                    throw e
                }
            }
            // Resumed after classification: the block's result is returned as the body's result.
            3 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        (lock as AsyncLockImpl).unlock(null)
        // Classification runs after the lock is released, with first and second cleared since
        // nothing from the locked part is needed; it is limited to 200 ms, and its result is
        // returned directly when it does not suspend.
        val block = ClassificationBlock(classifier, fourth as Function2<*, *, *>?, null, 16)
        this.first = null
        this.second = null
        this.label = 3
        val classified = Timeouts.withTimeoutMillis(200L, block, this)
        if (classified !== suspended) {
            return classified
        }
        return suspended
    }

    /**
     * Kind 18 body: reads the "app_quality" object of the JSON in first and writes each setting it
     * found to the settings cache of the RemoteSessionSettings in fourth, one suspending write at
     * a time, in fixed order: sessions enabled (label 1), session timeout (2), sampling rate (3),
     * cache duration (4) or 86400 when no duration is held (5), and finally the update time (6).
     * The nested labelled runs let a resume jump straight to the step after the write that
     * suspended.
     */
    private fun applyQualityConfig(result: Any?): Any? {
        val settings = fourth as RemoteSessionSettings
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        run timestamp@{
            var unit: Unit? = null
            run fallback@{
                run duration@{
                    lateinit var cacheDuration: ObjectHolder
                    run cache@{
                        lateinit var samplingRate: ObjectHolder
                        run sampling@{
                            lateinit var sessionTimeout: ObjectHolder
                            // Labels 2 to 5 return out of the matching labelled run, which lands
                            // just after the write that set that label; label 1 falls through to
                            // the session-timeout step, the same path a fresh run takes after its
                            // first write.
                            when (this.label) {
                                0 -> {
                                    ResultChecks.throwOnFailure(result)
                                    val json = first as JSONObject
                                    Objects.toString(json)
                                    samplingRate = ObjectHolder(0)
                                    sessionTimeout = ObjectHolder(0)
                                    cacheDuration = ObjectHolder(0)
                                    var sessionsEnabled: Boolean? = null
                                    // Without an "app_quality" key nothing is parsed and
                                    // sessionsEnabled stays null, so the sessions write is skipped
                                    // and each later step depends only on what its holder was
                                    // created with.
                                    if (json.has("app_quality")) {
                                        val quality = json.get("app_quality") as JSONObject
                                        var parsed = true
                                        try {
                                            // sessions_enabled is read first and on its own: if
                                            // reading it throws JSONException, the other three
                                            // keys are not read at all. A missing key leaves
                                            // sessionsEnabled null, which skips that write but
                                            // still lets the other keys be read.
                                            sessionsEnabled = if (quality.has("sessions_enabled")) {
                                                quality.get("sessions_enabled") as Boolean
                                            } else {
                                                null
                                            }
                                        } catch (e: JSONException) {
                                            sessionsEnabled = null
                                            parsed = false
                                        }
                                        // Each of the remaining keys is read only when present; a
                                        // JSONException stops reading the keys after it, while
                                        // values already stored in their holders are kept. The
                                        // casts require a Double for sampling_rate and an Int for
                                        // session_timeout_seconds and cache_duration.
                                        if (parsed) {
                                            try {
                                                if (quality.has("sampling_rate")) {
                                                    samplingRate.value = quality.get("sampling_rate") as Double
                                                }
                                                if (quality.has("session_timeout_seconds")) {
                                                    sessionTimeout.value = quality.get("session_timeout_seconds") as Int
                                                }
                                                if (quality.has("cache_duration")) {
                                                    cacheDuration.value = quality.get("cache_duration") as Int
                                                }
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                    // Write of sessions enabled, label 1. All three holders are
                                    // saved in first, second and third beforehand because the
                                    // later steps still need them after a resume.
                                    if (sessionsEnabled != null) {
                                        val cache = settings.settingsCache()
                                        this.first = samplingRate
                                        this.second = sessionTimeout
                                        this.third = cacheDuration
                                        this.label = 1
                                        val written = cache.write(SettingsCache.sessionsEnabledKey, sessionsEnabled, this)
                                        // Any result of the write other than COROUTINE_SUSPENDED
                                        // is treated as Unit; only a suspended write makes the
                                        // body return here, and every later write follows the same
                                        // rule.
                                        if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
                                            return suspended
                                        }
                                    }
                                }
                                // Resumed after the sessions write: the holders come back from the
                                // slots, a failure is rethrown, and control falls through to the
                                // session-timeout step exactly as after a write that did not
                                // suspend.
                                1 -> {
                                    cacheDuration = third as ObjectHolder
                                    sessionTimeout = second as ObjectHolder
                                    samplingRate = first as ObjectHolder
                                    ResultChecks.throwOnFailure(result)
                                }
                                // Resumed after the timeout write: only the sampling and cache
                                // holders were saved, since the timeout value is no longer needed;
                                // leaving the sampling run continues at the sampling-rate step.
                                2 -> {
                                    cacheDuration = second as ObjectHolder
                                    samplingRate = first as ObjectHolder
                                    ResultChecks.throwOnFailure(result)
                                    return@sampling
                                }
                                3 -> {
                                    cacheDuration = first as ObjectHolder
                                    ResultChecks.throwOnFailure(result)
                                    return@cache
                                }
                                4 -> {
                                    ResultChecks.throwOnFailure(result)
                                    return@duration
                                }
                                5 -> {
                                    ResultChecks.throwOnFailure(result)
                                    return@timestamp
                                }
                                6 -> {
                                    ResultChecks.throwOnFailure(result)
                                    return Unit
                                }
                                else -> {
                                    StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                            }
                            // Session timeout write, label 2, skipped when its holder's value is
                            // null; the slots now keep only the sampling and cache holders and
                            // third is cleared.
                            if (sessionTimeout.value as Int? != null) {
                                val cache = settings.settingsCache()
                                val timeout = sessionTimeout.value as Int?
                                this.first = samplingRate
                                this.second = cacheDuration
                                this.third = null
                                this.label = 2
                                val written = cache.write(SettingsCache.sessionTimeoutKey, timeout, this)
                                if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // Sampling rate write, label 3, skipped when its holder is null; only the
                        // cache-duration holder is still needed, kept in first.
                        if (samplingRate.value as Double? != null) {
                            val cache = settings.settingsCache()
                            val rate = samplingRate.value as Double?
                            this.first = cacheDuration
                            this.second = null
                            this.third = null
                            this.label = 3
                            val written = cache.write(SettingsCache.samplingRateKey, rate, this)
                            if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // A null cache duration leaves the run with unit still null, which selects the
                    // fallback write of 86400 under the same key; a held value is written as is
                    // under label 4 and sets unit to Unit, skipping the fallback. For
                    // {"app_quality":{"cache_duration":3600}} the value written here is 3600.
                    if (cacheDuration.value as Int? == null) {
                        unit = null
                        return@fallback
                    }
                    val cache = settings.settingsCache()
                    val durationSeconds = cacheDuration.value as Int?
                    this.first = null
                    this.second = null
                    this.third = null
                    this.label = 4
                    val written = cache.write(SettingsCache.cacheDurationKey, durationSeconds, this)
                    if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
                        return suspended
                    }
                }
                unit = Unit
            }
            if (unit == null) {
                // No cache duration received: fall back to one day.
                val cache = settings.settingsCache()
                this.first = null
                this.second = null
                this.third = null
                this.label = 5
                val written = cache.write(SettingsCache.cacheDurationKey, 86400, this)
                if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
                    return suspended
                }
            }
        }
        // Last step, label 6, reached on every path that gets past the earlier writes: it stores
        // System.currentTimeMillis() under the cache-updated key, recording when these settings
        // were written.
        val cache = settings.settingsCache()
        val currentTimeMillis = System.currentTimeMillis()
        this.first = null
        this.second = null
        this.third = null
        this.label = 6
        val written = cache.write(SettingsCache.cacheUpdatedAtKey, currentTimeMillis, this)
        if ((if (written !== CoroutineState.COROUTINE_SUSPENDED) Unit else written) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Kind 19 body: GETs the URL of the endpoint in first with an Accept: application/json header
     * plus every header from the map in second. On response code 200 it parses the whole body as
     * one JSON object and passes it to the worker in third (label 1); any other code calls the
     * error callback in fourth with "Bad response code: <code>" (label 2); any exception calls it
     * with the exception's message or, when that is null, its toString (label 3). The body's own
     * result is Unit.
     */
    private fun fetchJson(result: Any?): Any? {
        val onError = fourth as CallbackLambda
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        val failure: Exception
        // On a resume after either callback (labels 1 and 2) a failure result from that callback
        // is caught and reported through the error callback under label 3; a failure delivered
        // after label 3 is rethrown.
        if (label != 0) {
            if (label != 1 && label != 2) {
                if (label == 3) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultChecks.throwOnFailure(result)
                return Unit
            } catch (e: Exception) {
                failure = e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                // The connection is cast to HttpsURLConnection, so an endpoint whose URL does not
                // open an HTTPS connection throws ClassCastException here, which the catch below
                // turns into an error callback.
                val urlConnection: URLConnection = (first as SettingsEndpoint).url().openConnection()
                val connection = urlConnection as HttpsURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("Accept", "application/json")
                // Map headers are set after the Accept header, so an entry named Accept replaces
                // it; setRequestProperty replaces any earlier value for the same key.
                for (entry in (second as Map<*, *>).entries) {
                    connection.setRequestProperty(entry.key as String?, entry.value as String?)
                }
                // Reading responseCode sends the request. Only exactly 200 counts as success, so a
                // 204 or 304 goes to the error callback as "Bad response code: 204" or "Bad
                // response code: 304".
                val responseCode = connection.responseCode
                if (responseCode == 200) {
                    val inputStream: InputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    val builder = StringBuilder()
                    // readLine strips line breaks, so the lines are joined with no separator. An
                    // empty body gives an empty string, on which JSONObject throws JSONException,
                    // and that also ends in the error callback.
                    while (true) {
                        val line = reader.readLine()
                        if (line == null) {
                            break
                        }
                        builder.append(line)
                    }
                    reader.close()
                    inputStream.close()
                    val json = JSONObject(builder.toString())
                    // The success handler is another worker, called as a two-argument function
                    // with the parsed object and this worker as its continuation; kind 18's invoke
                    // takes a JSONObject as its first argument. An exception thrown synchronously
                    // by this call is also caught below and reported as an error.
                    val onSuccess = third as SuspendWorkerOtherKinds
                    this.label = 1
                    if (onSuccess.invoke(json, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                val message = "Bad response code: $responseCode"
                this.label = 2
                if (onError.invoke(message, this) === suspended) {
                    return suspended
                }
                return Unit
            } catch (e: Exception) {
                failure = e
            }
        }
        // Error text for a caught exception: its message, or when that is null its toString, which
        // then is the exception's class name.
        val message = failure.message
        val text = message ?: failure.toString()
        this.label = 3
        if (onError.invoke(text, this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Kind 21 body: builds a block from the lifecycle in second, the stage in third, the scope
     * from create in first and the task in fourth, and runs it on the immediate variant of the
     * main dispatcher, suspending until it completes (label 1). Kind 10 creates this kind and runs
     * it inside coroutineScoped.
     */
    private fun runInLifecycle(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScope?
            val dispatcher = MainDispatcherHolder.main.immediate
            val block = androidx.lifecycle.c(
                second as LifecycleRef?,
                third as LifecycleStage?,
                scope,
                fourth as ScopedTask?,
                null
            )
            this.label = 1
            if (CoroutineLaunch.switchContext(dispatcher, block, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Kind 22 body: runs the block in fourth on a value that the factory in second builds from the
     * scope in first, keeping the newest run in the AtomicReference in third. It publishes its
     * ActiveJob, cancels and joins any previous one, then runs the block. Whether the block
     * returns or throws, it clears the reference only while it still points to this run, then
     * returns the block's result or rethrows.
     */
    private fun runLatest(result: Any?): Any? {
        var value = result
        val current = third as AtomicReference<Any?>
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        lateinit var active: ActiveJob
        lateinit var failure: Throwable
        run finished@{
            run failed@{
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            active = first as ActiveJob
                            try {
                                ResultChecks.throwOnFailure(value)
                                return@finished
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        }
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    active = first as ActiveJob
                    ResultChecks.throwOnFailure(value)
                } else {
                    ResultChecks.throwOnFailure(value)
                    val scope = first as CoroutineScope
                    active = ActiveJob(
                        ContextJobs.jobOf(scope.getCoroutineContext()),
                        (second as Function1<Any?, Any?>).invoke(scope)
                    )
                    // getAndSet makes this run current before the old one is stopped. If run A is
                    // current when run B starts, B receives A here, cancels A's job and joins it
                    // under label 1; active is saved in first so that B still has its own job
                    // after resuming.
                    val previous = current.getAndSet(active) as ActiveJob?
                    if (previous != null) {
                        // Cancel the previous run and wait for it before starting this one.
                        val job = previous.job
                        this.first = active
                        this.label = 1
                        job.cancel(null)
                        val joined = job.join(this)
                        if ((if (joined !== suspended) Unit else joined) === suspended) {
                            return suspended
                        }
                    }
                }
                // Label 2 covers the block: an exception thrown synchronously and a failure
                // delivered on resume both go to the clean-up below before being rethrown.
                try {
                    val block = fourth as Function2<Any?, Any?, Any?>
                    val state = active.value
                    this.first = active
                    this.label = 2
                    value = block.invoke(state, this)
                } catch (e: Throwable) {
                    failure = e
                    return@failed
                }
                if (value === suspended) {
                    return suspended
                }
                return@finished
            }
            // Clear the reference only if it still holds this run: the loop ends once
            // compareAndSet succeeds or once another run has replaced it, so in the A and B
            // example A's clean-up leaves B in place. The same check runs below on normal
            // completion.
            while (!current.compareAndSet(active, null) && current.get() === active) {
            }
            throw failure
        }
        while (!current.compareAndSet(active, null) && current.get() === active) {
        }
        return value
    }

    /**
     * Kind 23 body: for a move event in first it animates by an amount derived from the move
     * distance, passing the animator's mutex along (label 1); for any other event it lets the
     * animator in second settle on the shape in third (label 2). Both labels resume only to
     * rethrow a failure.
     */
    private fun handleInteraction(result: Any?): Any? {
        val shape = third as ShapeSpec
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            val event = first as InteractionEvent?
            val moved = event is InteractionMoved
            val animator = second as InteractionAnimator
            if (moved) {
                val distance = (event as InteractionMoved).offset.distance
                val scaled = Curves.standard.transform(distance)
                val startSlot = shape.startSlot
                val empty = SlotDefaults.empty
                // Counts how many of the shape's start, middle and end slots equal
                // SlotDefaults.empty, giving 0 to 3.
                var matches = if (startSlot == empty) 1 else 0
                if (shape.middleSlot == empty) {
                    matches++
                }
                if (shape.endSlot == empty) {
                    matches++
                }
                // Scale factor by that count: exactly one empty slot gives 0.1, exactly two give
                // 0.15, and none or all three give 0.2. For a curve output of 0.5 with two empty
                // slots the amount is 0.5 × 0.15 = 0.075.
                val amount = scaled * (if (matches != 1) (if (matches != 2) 0.2f else 0.15f) else 0.1f)
                val target = fourth as ShapeSpec?
                this.label = 1
                // The step gets the animator, the scaled amount and the shape in fourth as its
                // target.
                val ran = GuardedRunner.run(animator.mutex, InteractionStep(animator, amount, target, null), this)
                if ((if (ran !== suspended) Unit else ran) === suspended) {
                    return suspended
                }
            } else {
                this.label = 2
                if (InteractionAnimator.settle(animator, shape, this) === suspended) {
                    return suspended
                }
            }
        } else {
            if (label != 1 && label != 2) {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        }
        return Unit
    }


    /**
     * Builds the worker that actually runs and leaves this one untouched, so it can be invoked
     * again, as with the kind 11 worker that kind 12 hands to its collector. The new worker takes
     * this worker's captured slots; for kinds 0, 8, 10, 11, 14, 16, 18, 21 and 22, value (invoke's
     * first argument) goes into first, while the other kinds ignore value and copy first. Any kind
     * without a branch of its own becomes kind 25.
     */
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        val kind = this.kind
        val fourth = this.fourth
        when (kind) {
            0 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as Function1<*, *>?,
                    third as GestureHandler?,
                    fourth as GestureConfig?,
                    completion,
                    0
                )
                worker.first = value
                return worker
            }
            // Kind 1 copies first, the value to animate to, rather than taking value; the body
            // does not use the scope it is invoked with.
            1 -> return SuspendWorkerOtherKinds(
                this.first,
                second as AnimatedValue?,
                third as WritableState?,
                fourth as WritableState?,
                completion,
                1
            )
            3 -> return SuspendWorkerOtherKinds(
                first as AuthMode?,
                second as AuthViewModel?,
                third as Intent?,
                fourth as AnalyticsSource?,
                completion,
                3
            )
            4 -> return SuspendWorkerOtherKinds(
                first as EventRecorder?,
                second as String?,
                third as LinkedHashMap<*, *>?,
                fourth as LinkedHashMap<*, *>?,
                completion,
                4
            )
            6 -> return SuspendWorkerOtherKinds(
                first as ScrollCaptureDelegate?,
                second as ScrollCaptureSession?,
                third as Rect?,
                fourth as Consumer<*>?,
                completion,
                6
            )
            7 -> return SuspendWorkerOtherKinds(
                first as ConfigSelector?,
                second as ConfigRequest?,
                third as Function0<*>?,
                fourth as WritableState?,
                completion,
                7
            )
            8 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as EditorialComponent?,
                    third as EditorialContentInterface?,
                    fourth as StateStore?,
                    completion,
                    8
                )
                worker.first = value
                return worker
            }
            9 -> return SuspendWorkerOtherKinds(
                first as EditorialScreenModel?,
                second as String?,
                third as ContentView?,
                fourth as ContentListener?,
                completion,
                9
            )
            10 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as LifecycleRef?,
                    third as LifecycleStage?,
                    fourth as LifecycleWork?,
                    completion,
                    10
                )
                worker.first = value
                return worker
            }
            11 -> {
                val worker = SuspendWorkerOtherKinds(second as UpstreamFlow?, third as SharedBuffer?, this.fourth, completion, 11)
                worker.first = value
                return worker
            }
            // Kind 12 passes its slots to its own constructor in the order second, third, fourth,
            // first, which puts each back into the same slot.
            12 -> return SuspendWorkerOtherKinds(
                second as StartPolicy?,
                third as UpstreamFlow?,
                fourth as SharedBuffer?,
                this.first,
                completion
            )
            13 -> return SuspendWorkerOtherKinds(
                first as SocialOptInViewModel?,
                second as SocialOptInUserInfo?,
                third as Map<*, *>?,
                fourth as AnalyticsSource?,
                completion,
                13
            )
            14 -> {
                val worker = SuspendWorkerOtherKinds(third as WritableState?, fourth as FrameTarget?, completion, 14)
                worker.first = value
                return worker
            }
            15 -> return SuspendWorkerOtherKinds(
                first as BridgeRequestHandler?,
                second as String?,
                third as CoroutineScope?,
                fourth as BridgeReplyChannel?,
                completion,
                15
            )
            16 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as SceneTransitionState?,
                    third as SceneKey?,
                    fourth as SeekState?,
                    completion,
                    16
                )
                worker.first = value
                return worker
            }
            // Kinds 17 and 20 capture only third and fourth; first and second of the new worker
            // start null and serve the body as scratch slots.
            17 -> return SuspendWorkerOtherKinds(third as TextClassifierHolder?, fourth as Function2<*, *, *>?, completion, 17)
            18 -> {
                val worker = SuspendWorkerOtherKinds(fourth as RemoteSessionSettings?, completion)
                worker.first = value
                return worker
            }
            19 -> return SuspendWorkerOtherKinds(
                first as SettingsEndpoint?,
                second as Map<*, *>?,
                third as SuspendWorkerOtherKinds?,
                fourth as CallbackLambda?,
                completion,
                19
            )
            20 -> return SuspendWorkerOtherKinds(third as AsyncLock?, fourth as Function2<*, *, *>?, completion, 20)
            21 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as LifecycleRef?,
                    third as LifecycleStage?,
                    fourth as ScopedTask?,
                    completion,
                    21
                )
                worker.first = value
                return worker
            }
            22 -> {
                val worker = SuspendWorkerOtherKinds(
                    second as Function1<*, *>?,
                    third as AtomicReference<*>?,
                    fourth as Function2<*, *, *>?,
                    completion,
                    22
                )
                worker.first = value
                return worker
            }
            23 -> return SuspendWorkerOtherKinds(
                first as InteractionEvent?,
                second as InteractionAnimator?,
                third as ShapeSpec?,
                fourth as ShapeSpec?,
                completion,
                23
            )
            else -> return SuspendWorkerOtherKinds(
                first as ObjectHolder?,
                second as RecomposerHandle?,
                third as LifecycleHost?,
                fourth as `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`?,
                completion,
                25
            )
        }
    }

    /**
     * Entry as a two-argument function: p1 is the receiver of the suspend block (a coroutine
     * scope, a pointer input scope, a producer scope, a sharing command or a JSON object,
     * depending on kind) and p2 the continuation to resume when the body ends. Each branch casts
     * p1 to the type its kind expects, so a wrong type fails with ClassCastException, then starts
     * a fresh worker with Unit as the first result and returns its result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1 as PointerInputScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            1 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            3 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            4 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            6 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            7 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            8 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            9 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            10 -> return (create(p1 as ProducerScope<*>?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            11 -> return (create(p1 as SharingCommand?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            12 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            13 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            14 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            15 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            16 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            17 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            18 -> return (create(p1 as JSONObject?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            19 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            20 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            21 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            22 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            23 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
            else -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorkerOtherKinds).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on kind. result is Unit on the first call and the outcome of the suspended call
     * on each resume, and each body passes it through throwOnFailure before relying on it. The
     * return value is the body's result or COROUTINE_SUSPENDED.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val fourth = this.fourth
        when (kind) {
            // Kind 0: runs the block built from the pointer input scope in first and the function,
            // gesture handler and config in second to fourth inside coroutineScoped (label 1).
            // This body has no normal end: if that call returns or resumes without failure,
            // BranchErrors.unreachable is called.
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val receiver = first as PointerInputScope?
                    val block = ScopedBlock(
                        receiver,
                        this.second as Function1<*, *>?,
                        this.third as GestureHandler?,
                        fourth as GestureConfig?,
                        null
                    )
                    this.label = 1
                    if (ScopeBuilders.coroutineScoped(block, this) === suspended) {
                        return suspended
                    }
                }
                BranchErrors.unreachable()
                return null
            }
            // Kind 1: animates the value in second to the target in first with the spec read from
            // the state in third (label 1), then passes the animation's current value to the
            // listener read from the state in fourth, if one is set. When the target already
            // equals the animation's target value, it returns at once without animating or calling
            // the listener.
            1 -> {
                val target = first
                val animated = second as AnimatedValue
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (target == (animated.targetValue as SnapshotState).getValue()) {
                        return Unit
                    }
                    val specState: ReadableState = this.third as WritableState
                    val spec = specState.getValue() as AnimationSpecRef?
                    this.label = 1
                    if (AnimatedValue.animateTo(animated, target, spec, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The listener is read only after the animation ends, so a listener placed in the
                // state while it ran is the one that is called.
                val listenerState: ReadableState = fourth as WritableState
                val listener = listenerState.getValue() as Function1<Any?, Any?>?
                if (listener != null) {
                    listener.invoke(animated.currentValue())
                }
                return Unit
            }
            // Kind 3: completes a social sign-in from the intent in third on the background
            // dispatcher (label 1), passing the stored e-mail only when the mode in first is LOGIN
            // and null otherwise, then records analytics with the source in fourth and updates the
            // view model's UI state from the outcome.
            3 -> {
                val source = fourth as AnalyticsSource?
                val mode = first as AuthMode?
                val viewModel = second as AuthViewModel
                val uiState = viewModel.uiState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val outcomeResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcomeResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val storedEmail = if (mode == AuthMode.LOGIN) {
                        (viewModel.userSession as UserSessionImpl).account.storedEmail()
                    } else {
                        null
                    }
                    val socialAuthService = viewModel.socialAuthService
                    val intent = third as Intent?
                    this.label = 1
                    val serviceImpl = socialAuthService as SocialAuthServiceImpl
                    outcomeResult = CoroutineLaunch.switchContext(
                        DispatcherHolder.background,
                        ScopedBlock(intent, serviceImpl, storedEmail, null, 10),
                        this
                    )
                    if (outcomeResult === suspended) {
                        return suspended
                    }
                }
                // A success holding SocialSignedIn records the "google" event with 1 and updates
                // the state; a success holding SocialOptInRequired puts the opt-in info into the
                // state and records nothing; a success holding anything else changes nothing. A
                // failure records the "google" event with 0 and stores the error with the default
                // style and the social origin. Any other outcome type ends in noWhenBranchMatched.
                val outcome = outcomeResult as Outcome?
                if (outcome is OutcomeSuccess) {
                    val signIn = outcome.value as SocialSignInResult?
                    if (signIn is SocialSignedIn) {
                        viewModel.trackAuthEvent(AuthEvent("google", 1), source)
                        val state = AuthUiState.copy(uiState.getValue() as AuthUiState?, null, false, null, null, 7167)
                        uiState.compareAndUpdate(null, state)
                    }
                    if (signIn is SocialOptInRequired) {
                        val state = AuthUiState.copy(uiState.getValue() as AuthUiState?, null, true, signIn.info, null, 13311)
                        uiState.compareAndUpdate(null, state)
                    }
                } else {
                    if (outcome !is OutcomeFailure) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    viewModel.trackAuthEvent(AuthEvent("google", 0), source)
                    val state = AuthUiState.copy(
                        uiState.getValue() as AuthUiState?,
                        null,
                        false,
                        null,
                        ErrorDisplay(ErrorStyle.DEFAULT, outcome.error as AppError?, ErrorOrigin.SOCIAL),
                        11263
                    )
                    uiState.compareAndUpdate(null, state)
                }
                return Unit
            }
            // Kind 4: records the event named in second with the maps from third and fourth
            // through the tracker of the recorder in first, suspending until the tracker returns
            // (label 1).
            4 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val tracker = (first as EventRecorder).tracker
                    val name = second as String?
                    val properties = third as LinkedHashMap<*, *>?
                    val map = fourth as LinkedHashMap<*, *>?
                    this.label = 1
                    if (tracker.record(name, properties, map, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 6: asks the delegate in first for an image of the rectangle in third within the
            // scroll capture session in second (label 1), then hands the bounds it returns,
            // converted back to a Rect, to the consumer in fourth.
            6 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val boundsResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    boundsResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val delegate = first as ScrollCaptureDelegate
                    val session = second as ScrollCaptureSession?
                    val rect = third as Rect
                    // The Rect is copied edge for edge: left, top, right and bottom keep their
                    // values, so (0, 100, 1080, 600) stays (0, 100, 1080, 600).
                    val bounds = PixelBounds(rect.left, rect.top, rect.right, rect.bottom)
                    this.label = 1
                    boundsResult = delegate.requestImage(session, bounds, this)
                    if (boundsResult === suspended) {
                        return suspended
                    }
                }
                val captured = boundsResult as PixelBounds?
                (fourth as Consumer<Any?>).accept(BoundsConversions.toRect(captured))
                return Unit
            }
            // Kind 7: switches the configuration to the entry whose id matches the request in
            // second, preferring an entry of the same group whose tier fits the user, and then,
            // whether or not a match was found, runs the block built from third and fourth on the
            // main dispatcher (label 1).
            7 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val selector = first as ConfigSelector?
                    val request = second as ConfigRequest
                    val selectorImpl = selector as ConfigSelectorImpl
                    val environments = selectorImpl.environments
                    val previous = environments.current()
                    val entries = environments.entries
                    val iterator = entries.iterator()
                    var found: Any? = null
                    // Linear search by id; an empty list or a list without that id leaves found
                    // null.
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as ConfigEntry).id != request.id)
                    val match = found as ConfigEntry?
                    if (match != null) {
                        val premium = (selectorImpl.userSession as UserSessionImpl).account.isPremium()
                        val list = ArrayList<Any?>()
                        for (element in entries) {
                            if ((element as ConfigEntry).group == match.group) {
                                list.add(element)
                            }
                        }
                        // Within the match's group the first entry with tier "premium" is taken
                        // for a premium user, the first with tier "free" otherwise, and the
                        // matched entry itself when neither exists. With entries a (group g, free)
                        // and b (group g, premium), a request for a from a premium user switches
                        // to b.
                        val sameGroup = list.iterator()
                        var candidate: Any? = null
                        do {
                            if (!sameGroup.hasNext()) {
                                candidate = null
                                break
                            }
                            candidate = sameGroup.next()
                            val entry = candidate as ConfigEntry
                        } while (if (premium) entry.tier != "premium" else entry.tier != "free")
                        val preferred = candidate as ConfigEntry?
                        val chosen = preferred ?: match
                        val confManager: ConfManager<Configuration> = selectorImpl.confManager
                        // apply is called with true as its third argument; a success triggers a
                        // reload notification, a failure restores the environment that was current
                        // before the search, and any other outcome does neither.
                        val outcome = confManager.switcher.apply(confManager, chosen, true)
                        if (outcome is OutcomeSuccess) {
                            selectorImpl.reloadNotifier.notifyReload()
                        }
                        if (outcome is OutcomeFailure) {
                            environments.restore(previous)
                        }
                    } else {
                        val errorFactory = selectorImpl.errorFactory
                        val cause = ErrorMapper.fromThrowable(errorFactory, IllegalStateException("Invalid configuration, not found"))
                        val pairs = arrayOf(
                            Pair("title_key", "Impossible de t\u00e9l\u00e9charger la configuration"),
                            Pair("lmd_error_message_ommits_readable_identifier", false),
                            Pair("lmd_error_underlying_error_key", cause)
                        )
                        GenericError(errorFactory, 10, MapFactory.hashMapFrom(*pairs), 5)
                    }
                    val block = MainThreadBlock(third as Function0<*>?, fourth as WritableState?, null, 5)
                    this.label = 1
                    if (CoroutineLaunch.switchContext(MainDispatcherHolder.main, block, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                return Unit
            }
            // Kind 8: turns the content in third into an outcome and stores it in the state store
            // in fourth, as ContentReady with its payload or as ContentFailed with a display
            // error. The first attempt is made without suspending; only when it succeeds does the
            // body suspend (label 1) on a select between two async tasks started in the scope from
            // first.
            8 -> {
                val stateStore = fourth as StateStore
                val content = third as EditorialContentInterface
                val component = second as EditorialComponent
                val scope = first as CoroutineScope?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val outcome: Outcome?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result as Outcome?
                } else {
                    ResultChecks.throwOnFailure(result)
                    val delegate = component.delegate as EditorialComponent
                    val errorFactory = delegate.errorFactory as ErrorFactory
                    val support = delegate.support as HttpSupport
                    var immediate: Outcome? = null
                    run loaded@{
                        try {
                            // Source of the URL: URL content gives its own url; HTML content fails
                            // at once; template content named "offered_article" gets no URL and
                            // fails below; other templates look up a URL pattern by template name
                            // and render it with the content's parameters, failing when no pattern
                            // is registered for that name.
                            var url: String? = if (content is EditorialUrlContent) content.url else null
                            if (content is EditorialHtmlContent) {
                                immediate = OutcomeFailure(
                                    GenericError(
                                        errorFactory,
                                        11,
                                        MapFactory.hashMapFrom(
                                            Pair("title_key", "Impossible de r\u00e9cup\u00e9rer ce contenu"),
                                            Pair("lmd_error_underlying_error_key", null)
                                        ),
                                        0
                                    )
                                )
                            } else {
                                if (content is EditorialTemplateContent) {
                                    if (content.template == "offered_article") {
                                        url = null
                                    } else {
                                        val templates = delegate.source as TemplateSource
                                        val templateName = content.template
                                        val templateUrl = (templates as TemplateRegistry).urlFor(templateName)
                                        if (templateUrl == null) {
                                            val missing = ErrorDefaults.templateMissing(errorFactory)
                                            immediate = OutcomeFailure(ErrorDefaults.failureOf(errorFactory, missing))
                                            return@loaded
                                        }
                                        val parameters = content.parameters
                                        url = TemplateEngine.instance().compiler().compile(templateUrl).render(parameters)
                                    }
                                }
                                if (url == null) {
                                    immediate = OutcomeFailure(
                                        GenericError(
                                            errorFactory,
                                            11,
                                            MapFactory.hashMapFrom(
                                                Pair("title_key", "Impossible de r\u00e9cup\u00e9rer ce contenu"),
                                                Pair("lmd_error_underlying_error_key", null)
                                            ),
                                            0
                                        )
                                    )
                                } else {
                                    // The HTTP request is executed directly in this body, with no
                                    // suspension point, and the delegate turns its response into
                                    // an outcome; any exception on the way is caught below and
                                    // becomes a failure carrying the mapped cause.
                                    val client = support.client()
                                    val request = HttpSupport.newRequest(url, CachePolicies.standard)
                                    immediate = delegate.toOutcome(HttpCall(client, request).execute())
                                }
                            }
                        } catch (e: Exception) {
                            val cause = ErrorMapper.fromThrowable(errorFactory, e)
                            immediate = OutcomeFailure(
                                GenericError(
                                    errorFactory,
                                    11,
                                    MapFactory.hashMapFrom(
                                        Pair("title_key", "Impossible de r\u00e9cup\u00e9rer ce contenu"),
                                        Pair("lmd_error_underlying_error_key", cause)
                                    ),
                                    0
                                )
                            )
                        }
                    }
                    // A failed first attempt is replaced by the content cache's load of the same
                    // content, called without suspending; its outcome, success or not, is what
                    // reaches the state store.
                    if (immediate !is OutcomeSuccess) {
                        LogForest.debug(*arrayOf<Any?>())
                        outcome = (component.source as ContentCache).load(content)
                    } else {
                        // Race the loaded content against the cache and keep whichever completes first.
                        val select = SelectBuilder(getContext())
                        val success = immediate as OutcomeSuccess
                        select.onClause(
                            CoroutineLaunch.asyncIn(scope, null, ContentBlock(component, content, success, null, 7), 3).awaitClause(),
                            CallbackLambda(2, null, 0)
                        )
                        select.onClause(
                            CoroutineLaunch.asyncIn(scope, null, ScopedTask(success, component, null, 21), 3).awaitClause(),
                            CallbackLambda(2, null, 1)
                        )
                        // first is cleared before suspending because the scope is not needed once
                        // the select returns.
                        this.first = null
                        this.label = 1
                        val selected = SelectBuilder.select(select, this)
                        if (selected === suspended) {
                            return suspended
                        }
                        outcome = selected as Outcome?
                    }
                }
                Objects.toString(outcome)
                LogForest.debug(*arrayOf<Any?>())
                // A payload present means ContentReady; otherwise the outcome's error, which may
                // be null, is turned into a display error through contentError.
                val payload = OutcomeOps.valueOrNull(outcome) as EditorialPayload?
                if (payload != null) {
                    stateStore.compareAndUpdate(null, ContentReady(payload))
                    return Unit
                } else {
                    val error = OutcomeOps.errorOrNull(outcome) as AppError?
                    val display = ErrorDefaults.contentError(component.errorFactory as ErrorFactory, error)
                    stateStore.compareAndUpdate(null, ContentFailed(display))
                    return Unit
                }
            }
            // Kind 9: shows editorial content for the URL in second. It creates a state store
            // starting at ContentLoading, launches a kind 8 worker in the content loader's support
            // scope to fill that store, and collects the store into the view in third and the
            // listener in fourth (label 1), which keeps this body suspended while the collection
            // runs.
            9 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val loader = (first as EditorialScreenModel).contentLoader
                    val content = EditorialUrlContent(second as String)
                    val component = loader as EditorialComponent
                    val stateStore = SignupRequest.newStateStore(ContentLoading(null))
                    // The kind 8 worker is built with its values in second to fourth and a null
                    // completion; its first slot, the scope, is filled by its own create when it
                    // is invoked.
                    CoroutineLaunch.launchIn(
                        component.support as CoroutineScope,
                        null,
                        null,
                        SuspendWorkerOtherKinds(component, content, stateStore, null, 8),
                        3
                    )
                    val collector = ContentCollector(1, third as ContentView?, fourth as ContentListener?)
                    this.label = 1
                    if (stateStore.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 10: for the producer in first, runs the work from fourth through a kind 21
            // worker bound to the lifecycle in second and the stage in third, then closes the
            // producer when that ends. A stage of INITIALIZED fails at once with an argument
            // error.
            10 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val producer: ProducerScope<*>
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    producer = first as ProducerScope<*>
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    producer = first as ProducerScope<*>
                    val lifecycle = second as LifecycleRef
                    val stage = third as LifecycleStage
                    val task = ScopedTask(fourth as LifecycleWork?, producer, null, 28)
                    this.first = producer
                    this.label = 1
                    if (stage == LifecycleStage.INITIALIZED) {
                        ArgumentChecks.fail("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                        return null
                    }
                    // At DESTROYED the work is skipped and the producer is closed right away;
                    // otherwise the kind 21 worker runs inside coroutineScoped, and any result
                    // other than COROUTINE_SUSPENDED counts as completion.
                    val outcome: Any?
                    if ((lifecycle as androidx.lifecycle.a).i == LifecycleStage.DESTROYED) {
                        outcome = Unit
                    } else {
                        var scoped = ScopeBuilders.coroutineScoped(SuspendWorkerOtherKinds(lifecycle, stage, task, null, 21), this)
                        if (scoped !== suspended) {
                            scoped = Unit
                        }
                        outcome = scoped
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (producer as ProducerImpl).closeWith(null)
                return Unit
            }
            // Kind 11: reacts to the sharing command in first. START collects the upstream flow in
            // second into the buffer in third (label 1); STOP does nothing here;
            // STOP_AND_RESET_REPLAY_CACHE clears the buffer's replay when fourth is the no-value
            // marker and otherwise emits fourth, the initial value passed on by kind 12.
            11 -> {
                val buffer = third as SharedBuffer
                val command = first as SharingCommand
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    when (command) {
                        SharingCommand.START -> {
                            val upstream = second as UpstreamFlow
                            this.first = null
                            this.label = 1
                            if (upstream.collect(buffer, this) === suspended) {
                                return suspended
                            }
                        }
                        SharingCommand.STOP -> {
                        }
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            if (fourth === FlowSymbols.noValue) {
                                buffer.clearReplay()
                            } else {
                                buffer.tryEmitValue(fourth)
                            }
                        }
                        else -> {
                            BranchErrors.noWhenBranchMatched()
                            return null
                        }
                    }
                }
                return Unit
            }
            // Kind 12: shares the upstream flow in third into the buffer in fourth under the
            // policy in second. Eager collects at once (label 1); lazy waits for the first
            // subscription count that CountPositive accepts (label 2) and then collects (label 3);
            // any other policy maps subscription counts to commands, drops consecutive repeats,
            // and hands them to collectLatest with a kind 11 worker (label 4). Labels 1, 3 and 4
            // resume only to finish.
            12 -> {
                val upstream = third as UpstreamFlow
                val buffer = fourth as SharedBuffer
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val policy = second as StartPolicy
                    if (policy === StartPolicies.eager) {
                        this.label = 1
                        if (upstream.collect(buffer, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (policy !== StartPolicies.lazy) {
                        val commands = FlowOps.distinct(policy.commands((buffer as SubscriptionBase).subscriptionCount()))
                        // The kind 11 worker receives upstream, buffer and the initial value from
                        // first in its second, third and fourth slots, which is where its body
                        // reads them.
                        val worker = SuspendWorkerOtherKinds(upstream, buffer, first, null, 11)
                        this.label = 4
                        if (LatestCollector.collectLatest(commands, worker, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    // Lazy start: wait for the first subscriber.
                    val counts = (buffer as SubscriptionBase).subscriptionCount()
                    // After firstMatching returns, the body falls through to the collection below
                    // under label 3, the same path a resume at label 2 takes.
                    val check = CountPositive(2, null)
                    this.label = 2
                    if (FlowTerminals.firstMatching(counts, check, this) === suspended) {
                        return suspended
                    }
                }
                this.label = 3
                if (upstream.collect(buffer, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 13: sends the opt-in for the info in second with the parameters in third on the
            // background dispatcher (label 1). On success it records the "google" event with 5
            // through the view model's analytics only when shouldTrack allows, marking it tracked
            // first, and updates the UI state; on failure it stores the error in the UI state.
            // Other outcome types end in noWhenBranchMatched.
            13 -> {
                val viewModel = first as SocialOptInViewModel
                val uiState = viewModel.uiState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val outcomeResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcomeResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val socialAuthService = viewModel.socialAuthService
                    val info = second as SocialOptInUserInfo?
                    val parameters = third as Map<*, *>?
                    this.label = 1
                    val serviceImpl = socialAuthService as SocialAuthServiceImpl
                    outcomeResult = CoroutineLaunch.switchContext(
                        DispatcherHolder.background,
                        RepositoryCall(info, serviceImpl, parameters, null, 11),
                        this
                    )
                    if (outcomeResult === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeResult as Outcome?
                if (outcome is OutcomeSuccess) {
                    val event = AuthEvent("google", 5)
                    val source = fourth as AnalyticsSource?
                    if (viewModel.shouldTrack()) {
                        viewModel.markTracked()
                        (viewModel.analytics as AnalyticsTracker).track(event, source)
                    }
                    val state = SocialOptInUiState.copy(uiState.getValue() as SocialOptInUiState?, false, null, 1279)
                    uiState.compareAndUpdate(null, state)
                } else {
                    if (outcome !is OutcomeFailure) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    val state = SocialOptInUiState.copy(uiState.getValue() as SocialOptInUiState?, false, outcome.error as AppError?, 767)
                    uiState.compareAndUpdate(null, state)
                }
                return Unit
            }
            // Kind 14: a frame loop with no normal end. Each pass waits for a frame that runs
            // FrameStep with the state in third, the frame target in fourth, the frame box and the
            // scope; when the box holds 0 after a frame, it waits until the observed scope probe
            // first passes ZeroCheck. The box starts at 1.0. The loop is left only when a wait
            // suspends, so the body returns COROUTINE_SUSPENDED or throws, never Unit.
            14 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val scope: CoroutineScope?
                val frames: FloatBox
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        frames = second as FloatBox
                        scope = first as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                    } else {
                        frames = second as FloatBox
                        scope = first as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        // Resumed after a frame (label 1): the same zero check as inside the loop
                        // is made before re-entering it; a resume at label 2 re-enters the loop
                        // directly.
                        if (frames.value == 0.0f) {
                            val activity = SnapshotFlows.observe(ScopeProbe(2, scope))
                            val check = ZeroCheck(2, null)
                            this.first = scope
                            this.second = frames
                            this.label = 2
                            if (FlowTerminals.firstMatching(activity, check, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = first as CoroutineScope?
                    frames = FloatBox()
                    frames.value = 1.0f
                }
                while (true) {
                    val target = third as WritableState?
                    val frameTarget = fourth as FrameTarget?
                    val step = FrameStep(target, frameTarget, frames, scope, 4)
                    this.first = scope
                    this.second = frames
                    this.label = 1
                    if (FrameWaits.awaitFrame(step, this) === suspended) {
                        break
                    }
                    if (frames.value == 0.0f) {
                        val activity = SnapshotFlows.observe(ScopeProbe(2, scope))
                        val check = ZeroCheck(2, null)
                        this.first = scope
                        this.second = frames
                        this.label = 2
                        if (FlowTerminals.firstMatching(activity, check, this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            // Kind 15: parses the bridge message in second and answers through the reply channel
            // in fourth. A null message, one that fails to parse, is not a JSON object or has no
            // non-blank string action gets a GenericError built with 41, sent by a responder
            // launched on the main dispatcher in the scope from third; a valid request is handled
            // by a responder run on the main dispatcher (label 1).
            15 -> {
                val replyChannel = fourth as BridgeReplyChannel?
                val handler = first as BridgeRequestHandler
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val message = second as String?
                    var request: BridgeRequest?
                    if (message == null) {
                        LogForest.warn(*arrayOf<Any?>())
                        request = null
                    } else {
                        try {
                            val map = handler.jsonAdapter.fromJson(message) as Map<String?, Any?>?
                            if (map != null) {
                                val actionValue = map["action"]
                                var action: String? = if (actionValue is String) actionValue else null
                                if (action == null || StringChecks.isBlank(action)) {
                                    action = null
                                }
                                if (action != null) {
                                    val parameters = BridgeRequestHandler.parametersOf(map["parameters"])
                                    val requestIdValue = map["requestId"]
                                    val requestId: String? = if (requestIdValue is String) requestIdValue else null
                                    // requestId is optional: a missing, non-string or blank value
                                    // becomes null, so {"action":"open","requestId":"  "} yields a
                                    // request with action "open" and no id.
                                    val validRequestId = if (requestId == null || StringChecks.isBlank(requestId)) null else requestId
                                    request = BridgeRequest(action, validRequestId, parameters)
                                } else {
                                    request = null
                                }
                            } else {
                                request = null
                            }
                        } catch (e: Exception) {
                            LogForest.error(*arrayOf<Any?>())
                            request = null
                        }
                    }
                    // The invalid-message path launches its responder and returns Unit without
                    // waiting for it, while the valid path suspends until its responder finishes.
                    if (request == null) {
                        LogForest.warn(*arrayOf<Any?>())
                        val scope = third as CoroutineScope?
                        val errorFactory = handler.errorFactory
                        val error = GenericError(
                            errorFactory,
                            41,
                            MapFactory.hashMapFrom(Pair("lmd_error_underlying_error_key", null)),
                            9
                        )
                        CoroutineLaunch.launchIn(
                            scope,
                            handler.dispatchers.main,
                            null,
                            BridgeResponder(handler, null, error, replyChannel, null, 3),
                            2
                        )
                        return Unit
                    }
                    LogForest.info(*arrayOf<Any?>(request.action, request.parameters))
                    val dispatcher = handler.dispatchers.main
                    val responder = BridgeResponder(handler, request, third as CoroutineScope?, replyChannel, null, 2)
                    this.label = 1
                    if (CoroutineLaunch.switchContext(dispatcher, responder, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            16 -> return animateScene(result)
            17 -> return classifyWithTimeout(result)
            18 -> return applyQualityConfig(result)
            19 -> return fetchJson(result)
            // Kind 20: runs the block from fourth inside coroutineScoped while holding the lock
            // from third, and releases the lock on every path that acquired it: after normal
            // completion, after an exception from the scoped call, and after a failure delivered
            // on resume at label 2.
            20 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                lateinit var lock: AsyncLock
                run locked@{
                    val block: Function2<*, *, *>?
                    if (label != 0) {
                        if (label != 1) {
                            if (label == 2) {
                                lock = first as AsyncLock
                                try {
                                    ResultChecks.throwOnFailure(result)
                                    return@locked
                                } catch (e: Throwable) {
                                    (lock as AsyncLockImpl).unlock(null)
                                    throw e
                                }
                            }
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        block = second as Function2<*, *, *>?
                        lock = first as AsyncLock
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // Lock and block are saved in first and second before the lock call, since
                        // a resume at label 1 reads them back from there.
                        ResultChecks.throwOnFailure(result)
                        val target = third as AsyncLock
                        block = fourth as Function2<*, *, *>?
                        this.first = target
                        this.second = block
                        this.label = 1
                        val lockImpl = target as AsyncLockImpl
                        lock = lockImpl
                        if (lockImpl.lock(this) === suspended) {
                            return suspended
                        }
                    }
                    val scoped: Any?
                    try {
                        val lockedBlock = LockedBlock(block, null, 3)
                        this.first = lock
                        this.second = null
                        this.label = 2
                        scoped = ScopeBuilders.coroutineScoped(lockedBlock, this)
                    } catch (e: Throwable) {
                        (lock as AsyncLockImpl).unlock(null)
                        throw e
                    }
                    if (scoped === suspended) {
                        return suspended
                    }
                }
                (lock as AsyncLockImpl).unlock(null)
                return Unit
            }
            21 -> return runInLifecycle(result)
            22 -> return runLatest(result)
            23 -> return handleInteraction(result)
            else -> {
                // Kind 25, the default: gives the pausable frame clock held in first's
                // ObjectHolder, when present, the job of the recomposer's effect context, then
                // runs the recompose loop on the recomposer's run context with the frame clock of
                // this coroutine's context (label 1). When that ends, normally or by an exception,
                // the observer in fourth is removed from the lifecycle of the host in third, and
                // an exception is rethrown afterwards.
                val observer = fourth as `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`?
                val host = third as LifecycleHost
                val recomposer = second as RecomposerHandle
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                lateinit var failure: Throwable
                run completed@{
                    if (label != 0) {
                        if (label != 1) {
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                            return@completed
                        } catch (e: Throwable) {
                            failure = e
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val clock = (first as ObjectHolder).value as PausableFrameClock?
                        if (clock != null) {
                            clock.job = ScopeBuilders.contextJob(recomposer.effectContext)
                        }
                        try {
                            this.label = 1
                            val loop = RecomposeLoop(recomposer, null)
                            val frameClock = FrameClocks.clockOf(getContext())
                            var ran = CoroutineLaunch.switchContext(
                                recomposer.runContext,
                                ScopedBlock(recomposer, loop, frameClock, null, 5),
                                this
                            )
                            if (ran !== suspended) {
                                ran = Unit
                            }
                            if ((if (ran !== suspended) Unit else ran) === suspended) {
                                return suspended
                            }
                            return@completed
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Removal comes before the rethrow, so a failing loop still detaches the
                    // observer from the host's lifecycle.
                    host.getLifecycle().removeObserver(observer)
                    throw failure
                }
                host.getLifecycle().removeObserver(observer)
                return Unit
            }
        }
    }
}
