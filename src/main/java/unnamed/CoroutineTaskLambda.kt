/*
 * Runs one of eight unrelated blocks chosen by variant: launching two child coroutines in a scope,
 * loading an illustration image, dispatching or answering web-bridge actions, looking up an
 * edition article, editing preferences, and fetching remote session-replay config. create builds a
 * fresh instance holding the same captured arguments. For variants 0, 5 and 6 it takes the
 * incoming value as receiver; the other variants keep the existing receiver. invoke then runs
 * invokeSuspend on that copy with Unit. Every branch has a single stage and calls
 * ErrorMapper.throwOnFailure on result, so a failed result is rethrown.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.amplitude.android.sessionreplay.config.ConfigManager
import com.amplitude.android.sessionreplay.config.RemoteConfig
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.LmmArticleContent
import com.torralio.morning.refonte.edition.model.Edition

import fr.torralio.foundation.illustration.ReusableIllustration

import java.io.File
import java.util.Objects

/**
 * Hosts several independent coroutine blocks; [variant] selects which one runs.
 */
class CoroutineTaskLambda : SuspendLambdaBase, Function2<Any?, Continuation2?, Any?> {
    /**
     * Branch selector fixed at construction; create passes 0 to 6 on unchanged and turns any other
     * value into 7, the remote-config branch.
     */
    val variant: Int
    /**
     * Each branch casts the receiver to its own type: TaskScope, IllustrationLoader, WebBridge,
     * MutablePrefs or ConfigManager. It is set by the six-argument constructor, or afterwards by
     * create for variants 0, 5 and 6.
     */
    var receiver: Any? = null
    /**
     * These three captured arguments are cast per branch; for example variant 2 expects a
     * BridgeRequest, a TaskScope and a ReplyProxy.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        completion: Continuation2?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * create uses this constructor for variants 1 to 4 and 7, so the receiver captured earlier is
     * carried over and the incoming value is ignored.
     */
    constructor(
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        completion: Continuation2?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return when (variant) {
            // Here the incoming value becomes the receiver, so the scope passed to invoke reaches
            // branch 0 as its TaskScope.
            0 -> {
                val lambda = CoroutineTaskLambda(firstArg, secondArg, thirdArg, completion, 0)
                lambda.receiver = value
                lambda
            }
            1 -> CoroutineTaskLambda(receiver, firstArg, secondArg, thirdArg, completion, 1)
            2 -> CoroutineTaskLambda(receiver, firstArg, secondArg, thirdArg, completion, 2)
            3 -> CoroutineTaskLambda(receiver, firstArg, secondArg, thirdArg, completion, 3)
            4 -> CoroutineTaskLambda(receiver, firstArg, secondArg, thirdArg, completion, 4)
            5 -> {
                val lambda = CoroutineTaskLambda(firstArg, secondArg, thirdArg, completion, 5)
                lambda.receiver = value
                lambda
            }
            6 -> {
                val lambda = CoroutineTaskLambda(firstArg, secondArg, thirdArg, completion, 6)
                lambda.receiver = value
                lambda
            }
            else -> CoroutineTaskLambda(receiver, firstArg, secondArg, thirdArg, completion, 7)
        }
    }

    override fun invoke(p1: Any?, p2: Continuation2?): Any? {
        // Running on a fresh copy leaves this instance's fields untouched between invocations.
        return (create(p1, p2) as CoroutineTaskLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                ErrorMapper.throwOnFailure(result)
                val scope = receiver as TaskScope
                val start = StartMode.UNDISPATCHED
                val state = firstArg as StateOwner
                // Both children are launched in the same scope with StartMode.UNDISPATCHED and
                // share the StateOwner. CollectLambda takes secondArg as a StateSource and
                // MergedSuspendLambda takes thirdArg as an EventFeed.
                Coroutines.launch(scope, null, start, CollectLambda(state, secondArg as StateSource, null, 0), 1)
                Coroutines.launch(scope, null, start, MergedSuspendLambda(state, thirdArg as EventFeed, null, 17), 1)
                return Unit
            }
            1 -> {
                val directExecutor = CallbackExecutors.direct
                val theme = secondArg as ThemeMode
                val illustration = firstArg as ReusableIllustration
                ErrorMapper.throwOnFailure(result)
                val loader = receiver as IllustrationLoader
                val context = loader.context
                val activity: Activity? = context as? FragmentActivity
                // A FragmentActivity context that is finishing or destroyed gets no request, while
                // any other context always passes this check. An exception from the call is logged
                // and also yields null.
                val requestManager =
                    if ((activity == null || !activity.isFinishing) && (activity == null || !activity.isDestroyed)) {
                        try {
                            com.bumptech.glide.a.c(context)
                        } catch (e: Exception) {
                            AppLog.logger.logFailure()
                            null
                        }
                    } else {
                        null
                    }
                // Without a request manager the branch ends without touching the listener or the
                // callback.
                if (requestManager == null) {
                    return Unit
                }
                AppLog.logger.debug(emptyArray<Any?>())
                // Any theme other than LightTheme counts as night.
                val isNight = theme != LightTheme
                val isLight = theme == LightTheme
                val drawableNames = illustration.drawableNames
                // Picks the first bundled drawable; in night mode a "_light" one is swapped for its "_night" twin.
                val resourceId: Int? = if (drawableNames != null) {
                    val match = drawableNames
                        .map { name -> Pair(name, context.resources.getIdentifier(name, "drawable", context.packageName)) }
                        .firstOrNull { it.second != 0 }
                    if (match == null) {
                        null
                    } else if (isLight || !match.first.endsWith("_light")) {
                        match.second
                    } else {
                        // Example: names ["hero_light", "hero"] with hero_light bundled, in night
                        // mode, look up hero_night and use it if it exists, else keep hero_light's
                        // id. In light mode hero_light's id is used directly, and names with id 0
                        // are skipped.
                        val nightName = match.first.removeSuffix("_light") + "_night"
                        val nightId = context.resources.getIdentifier(nightName, "drawable", context.packageName)
                        if (nightId != 0) nightId else match.second
                    }
                } else {
                    null
                }
                // Both load paths request a 64 dp square converted to pixels, and both report
                // through this one listener.
                val size = ImageSize(Dimensions.dpToPx(64), Dimensions.dpToPx(64))
                val listener = IllustrationRequestListener(loader, illustration, thirdArg as IllustrationCallback, size)
                if (resourceId != null) {
                    try {
                        val resources: Resources = context.resources
                        val drawable = resources.getDrawable(resourceId, null)
                        // A bundled drawable is loaded with the preferred disk cache policy and
                        // fit downsampling, and success returns early. An exception is logged and
                        // falls through to the image-URI path below.
                        val request = requestManager.asType(Drawable::class.java).loadModel(drawable)
                        val options = request.applyOptions(
                            ImageRequestOptions().withDiskCache(DiskCachePolicy.preferred) as ImageRequestOptions
                        )
                        val withListener = (options.scaleTransform(DownsamplePolicy.fit, FitTransformation(), true)
                            as ImageRequestBuilder).withListener(listener)
                        val target = ImageFutureTarget()
                        withListener.intoTarget(target, target, withListener, directExecutor)
                        return Unit
                    } catch (e: Exception) {
                        AppLog.logger.logFailure()
                    }
                }
                // As a fallback, only an illustration that has an image for the current mode is
                // loaded from its URI; otherwise only a debug entry is logged.
                if (illustration.hasImage(isNight)) {
                    val uri: Uri? = illustration.imageUri(size, loader.imageConfig, isNight)
                    val request = requestManager.asType(Drawable::class.java)
                    var loadRequest = request.loadModel(uri)
                    // Only android.resource URIs get the resource theme applied to the request.
                    if (uri != null && "android.resource" == uri.scheme) {
                        loadRequest = request.applyResourceTheme(loadRequest)
                    }
                    val withListener = (loadRequest.scaleTransform(DownsamplePolicy.fit, FitTransformation(), true)
                        as ImageRequestBuilder).withListener(listener)
                    val target = ImageFutureTarget()
                    withListener.intoTarget(target, target, withListener, directExecutor)
                } else {
                    AppLog.logger.debug(emptyArray<Any?>())
                }
                return Unit
            }
            2 -> {
                ErrorMapper.throwOnFailure(result)
                val bridge = receiver as WebBridge
                val request = firstArg as BridgeRequest
                val action = request.action
                val params = request.params
                // Both callbacks capture the request, bridge, scope and reply proxy, so any
                // outcome can be answered for this specific request.
                val onSuccess = SuccessCallbackLambda(request, bridge, secondArg as TaskScope, thirdArg as ReplyProxy, 18)
                val onError = ErrorCallbackLambda(request, bridge, secondArg as TaskScope, thirdArg as ReplyProxy, 20)
                val domain = bridge.errorDomain
                val handler = bridge.handlerHolder.current as ActionHandler?
                if (handler == null) {
                    // With no registered handler, the action is rejected through onError with code
                    // 42 instead of throwing.
                    AppLog.logger.warn(arrayOf<Any?>(action))
                    onError.fail(BridgeError(domain, 42, mapOf("lmd_error_underlying_error_key" to null), 9))
                } else {
                    // The allowed list holds only the action name of
                    // ActionType.GET_SUPPORTED_ACTIONS, so any other action is rejected with code
                    // 42 before reaching the handler.
                    val supported = listOf(ActionType.GET_SUPPORTED_ACTIONS).map { it.actionName }
                    if (!supported.contains(action)) {
                        AppLog.logger.warn(arrayOf<Any?>(action, supported))
                        onError.fail(BridgeError(domain, 42, mapOf("lmd_error_underlying_error_key" to null), 9))
                    } else {
                        // A handler exception is caught and reported through onError with code 43,
                        // so the page still gets a reply.
                        try {
                            (handler as ActionHandlerImpl).handle(action, params, onSuccess, onError)
                        } catch (e: Exception) {
                            AppLog.logger.error(arrayOf<Any?>(action))
                            onError.fail(BridgeError(domain, 43, mapOf("lmd_error_underlying_error_key" to null), 9))
                        }
                    }
                }
                return Unit
            }
            3 -> {
                ErrorMapper.throwOnFailure(result)
                val encoder = (receiver as WebBridge).jsonEncoder
                val requestId = firstArg as String
                // The reply is a JSON object holding the request id and the described error.
                // Variant 4 builds the same shape with "result" in place of "error".
                val error = ErrorFormatting.describe(secondArg as BridgeError)
                val message = encoder.encode(mapOf("requestId" to requestId, "error" to error))
                // Nothing is posted when WEB_MESSAGE_LISTENER is reported unsupported. If it is
                // reported as supported but the WebView lacks it, the exception propagates to the
                // caller.
                if (WebFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
                    val proxy = thirdArg as ReplyProxy as ReplyProxyImpl
                    if (!WebFeatures.webMessageListener.isSupportedByWebView()) {
                        throw WebFeatures.unsupportedException()
                    }
                    proxy.boundary.postMessage(message)
                }
                return Unit
            }
            4 -> {
                ErrorMapper.throwOnFailure(result)
                val encoder = (receiver as WebBridge).jsonEncoder
                val requestId = firstArg as String
                val payload = WebBridge.formatResult(secondArg as ArrayList<*>)
                val message = encoder.encode(mapOf("requestId" to requestId, "result" to payload))
                if (WebFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
                    val proxy = thirdArg as ReplyProxy as ReplyProxyImpl
                    if (!WebFeatures.webMessageListener.isSupportedByWebView()) {
                        throw WebFeatures.unsupportedException()
                    }
                    proxy.boundary.postMessage(message)
                }
                return Unit
            }
            5 -> {
                val edition = secondArg as Edition
                val loader = firstArg as EditionArticleLoader
                val cache = loader.editionCache
                ErrorMapper.throwOnFailure(result)
                var converted: Any? = null
                try {
                    val found: Edition?
                    if ((loader.accountStore as UserAccountStore).status.stateKey() == cache.stateKey) {
                        found = cache.editions.firstOrNull { it.id == edition.id }
                    } else {
                        found = loader.readEdition(File(loader.storage.editionDirectory(edition), "edition.v2.json"))
                        if (found != null) {
                            cache.put(found)
                        }
                    }
                    found?.id
                    AppLog.logger.debug(emptyArray<Any?>())
                    // The article is matched by id in the edition's articles, then against the
                    // lead article. If neither matches, null is returned.
                    var article: Article? = found?.articles?.firstOrNull { it.articleId == thirdArg }
                    if (article == null) {
                        if (found?.leadArticle?.articleId != thirdArg) {
                            Objects.toString(thirdArg)
                            return converted
                        }
                        article = found?.leadArticle
                    }
                    val content: LmmArticleContent? = article?.content
                    // Missing content is logged as a warning and yields null; present content is
                    // converted by ContentMapping.
                    if (content == null) {
                        Objects.toString(thirdArg)
                        AppLog.logger.warn(emptyArray<Any?>())
                    } else {
                        Objects.toString(thirdArg)
                        AppLog.logger.info(emptyArray<Any?>())
                    }
                    if (content != null) {
                        converted = ContentMapping.convert(content)
                    }
                } catch (e: Exception) {
                    // Any exception during lookup or conversion is logged, and null is returned
                    // unless a conversion had already finished.
                    Objects.toString(edition)
                    AppLog.logger.error(emptyArray<Any?>())
                }
                return converted
            }
            6 -> {
                ErrorMapper.throwOnFailure(result)
                val prefs = receiver as MutablePrefs
                val key = secondArg as PrefKey
                // A non-null firstArg is stored under the key. Null removes the key, unless the
                // prefs are frozen; then illegalState is reported and the commit through thirdArg
                // is skipped.
                if (firstArg != null) {
                    prefs.set(key, firstArg)
                } else {
                    if (prefs.frozen.get()) {
                        ErrorLogger.illegalState("Do mutate preferences once returned to DataStore.")
                        return null
                    }
                    prefs.entries.remove(key)
                }
                (thirdArg as PrefsUpdater).commit(prefs)
                return Unit
            }
            else -> {
                // Any variant above 6 also ends up here, since create maps it to 7.
                val manager = receiver as ConfigManager
                ErrorMapper.throwOnFailure(result)
                try {
                    val server: RemoteConfigServer = manager.remoteConfigServer
                    val apiKey = manager.apiKey
                    val packageName = (firstArg as Context).packageName
                    // The fetch uses the manager's API key, the app's package name, the optional
                    // secondArg string and the manager's storage.
                    val config: RemoteConfig? = server.fetch(apiKey, packageName, secondArg as String?, manager.storage)
                    // A null config logs a warning and returns before logConfig runs.
                    if (config == null) {
                        manager.sessionReplayLogger.warn(LogMessageLambda(12, manager))
                        return Unit
                    }
                    val logger = manager.sessionReplayLogger
                    val sink = logger.sink
                    // The info line is written only when the logger has a sink and INFO is
                    // enabled.
                    if (sink != null && logger.isEnabled(ReplayLogLevel.INFO)) {
                        sink.info("Fetched remote config")
                    }
                    manager.configSource = "remote"
                    // The source is marked "remote" first, then the config is applied with
                    // thirdArg as the update callback.
                    manager.updateConfigWithRemoteConfig(config, thirdArg as Function2<Any?, Any?, Unit>)
                } catch (e: Exception) {
                    // A failure is only logged, and logConfig still runs afterwards.
                    manager.sessionReplayLogger.error(e, ErrorMessageLambda(1, e))
                }
                manager.logConfig()
                return Unit
            }
        }
    }
}
