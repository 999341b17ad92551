/*
 * Wraps one object in `target` and exposes it through many interfaces, with most methods casting
 * `target` to the one type they need, so an instance answers only the calls that match how it was
 * built and throws ClassCastException on the rest. The constructors choose `target` and the `kind`
 * tag, and a few methods branch on `kind` to pick their result. The behaviours fall into groups:
 * reading bytes from an InputStream, combining an array of TimedSource objects, building a
 * ContentInfo, returning fixed wall labels and sources, reading a settings JSON file, handling web
 * view messages and popup placement, rendering declaration descriptors into a StringBuilder passed
 * as visitor data, and writing protobuf fields through a CodedOutput. The CodedOutput constructor
 * also stores this object as the output's writer, so schemas handed that writer receive this same
 * delegate.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.animation.DecelerateInterpolator
import android.webkit.WebResourceResponse
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.torralio.morning.analytics.AuthenticationWallSource
import com.torralio.morning.analytics.SubscriptionWallSource
import fr.torralio.browser.di.CustomBrowserModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Callable
import org.json.JSONObject

class ObjectDelegate : ByteReader, ValueProvider, MessageHandler, TimedSource, ContentInfoBuilder, ScopedCallable,
    AuthenticationWallConfiguration, AnalyticsEventListener, AdapterFactory, SubscriptionWallConfiguration,
    SourceFactory, WallConfiguration, PositionProvider, DescriptorVisitor, ClassifierLookup, ResponseInterceptor {
    /**
     * Tag set by each constructor: 0 for the file store, 6 for CodedOutput, 10 for ClipData, 27
     * for the download manager, otherwise the caller's value. get(), getAnalyticsSource(),
     * getDescription() and createCodec() branch on it.
     */
    val kind: Int
    /**
     * The single wrapped object; its runtime type must match what the called method casts it to,
     * or the cast throws ClassCastException.
     */
    val target: Any?

    constructor(fileStore: FileStore) {
        kind = 0
        // Points at a settings file inside the store's files directory; readSettingsJson() reads
        // it later, and nothing is opened here.
        target = File(fileStore.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(i: Int, o: Any) {
        kind = i
        target = o
    }

    constructor(i: Int) {
        kind = i
        // Chooses a default target from the tag: 18 and 22 give the wall source objects returned
        // by getAnalyticsSource(), 20 gives the SourceConfig read by createSource(), 26 an empty
        // deque, and any other value the AdapterConfig read by createAdapter().
        target = when (i) {
            18 -> AuthenticationWallSource
            22 -> SubscriptionWallSource
            26 -> ArrayDeque<Any>()
            20 -> SourceConfig(28)
            else -> AdapterConfig(24)
        }
    }

    constructor(output: CodedOutput) {
        kind = 6
        target = output
        // Registers this delegate as the output's writer so writeMessage() and writeGroup() can
        // pass it to the schema for the nested body.
        output.writer = this
    }

    constructor(o: Any?, ww: ValueProvider, i: Int) {
        kind = i
        // The provider becomes the target; get() later unwraps it and checks the value's type by
        // `kind`.
        target = ww
    }

    constructor(context: Context) {
        kind = 27
        // Looks the service up by its "download" name and casts it, so a missing or different
        // service fails here rather than on first use.
        target = context.getSystemService("download") as DownloadManager
    }

    constructor(data: ClipData, i: Int) {
        kind = 10
        // The builder is created from the clip and the source value `i`; build(), setData(),
        // setFlags() and setExtras() all cast target back to ContentInfo.Builder.
        target = ContentInfoApi31.createBuilder(data, i)
    }

    /**
     * Builds the platform ContentInfo and wraps it twice, first in ValueHolder and then in
     * ContentInfoWrapper.
     */
    override fun build(): ContentInfoWrapper = ContentInfoWrapper(ValueHolder((target as ContentInfo.Builder).build()))

    /**
     * Long.MIN_VALUE means "no time" for both the inner sources and this result. Example: sources
     * reporting MIN, 500 and 300 give 300; if every source reports MIN, the minimum stays at
     * MAX_VALUE and MIN is returned instead.
     */
    override fun getEarliestTime(): Long {
        var earliestTime = Long.MAX_VALUE
        for (pri in target as Array<TimedSource>) {
            val time = pri.getEarliestTime()
            if (time != Long.MIN_VALUE) {
                earliestTime = Math.min(earliestTime, time)
            }
        }
        // A source that reports Long.MAX_VALUE itself is also reported here as "no time", since it
        // cannot be told apart from the starting value.
        return if (earliestTime == Long.MAX_VALUE) {
            Long.MIN_VALUE
        } else {
            earliestTime
        }
    }

    /**
     * Same reduction as getEarliestTime(), over each source's next event time, with MIN_VALUE
     * skipped on input and returned when nothing is set.
     */
    override fun getNextEventTime(): Long {
        var events = Long.MAX_VALUE
        for (pri in target as Array<TimedSource>) {
            val events2 = pri.getNextEventTime()
            if (events2 != Long.MIN_VALUE) {
                events = Math.min(events, events2)
            }
        }
        return if (events == Long.MAX_VALUE) {
            Long.MIN_VALUE
        } else {
            events
        }
    }

    override fun isAnyActive(): Boolean {
        // Stops at the first active source; later sources are not queried.
        for (pri in target as Array<TimedSource>) {
            if (pri.isAnyActive()) {
                return true
            }
        }
        return false
    }

    override fun setTime(time: Long) {
        // Passes the same time to every source in array order.
        for (pri in target as Array<TimedSource>) {
            pri.setTime(time)
        }
    }

    /**
     * Repeats passes until a pass advances nothing or no source has a time left, and returns true
     * if any pass advanced anything.
     */
    override fun advanceTo(time: Long): Boolean {
        var fromLoop = false
        loop@ while (true) {
            // Recomputed on every pass because advancing a source changes its earliest time.
            val originalTime = getEarliestTime()
            if (originalTime == Long.MIN_VALUE) {
                return fromLoop
            }
            var handledEvent = false
            for (p in target as Array<TimedSource>) {
                val et = p.getEarliestTime()
                // `&&` binds tighter than `||`: a source is advanced when it holds the overall
                // earliest time, even if that is after `time`, or when it has a set time at or
                // before `time`. Example with time 100 and sources at 50 and 200: only the 50
                // source is advanced in that pass.
                if (et == originalTime || et != Long.MIN_VALUE && et <= time) {
                    // The non-short-circuit `or` makes sure every matching source is advanced,
                    // even after an earlier one has returned true.
                    handledEvent = handledEvent or p.advanceTo(time)
                }
            }
            fromLoop = fromLoop or handledEvent
            if (!handledEvent) {
                break@loop
            }
        }
        return fromLoop
    }

    override fun setData(uri: Uri) {
        ContentInfoApi31.setData(target as ContentInfo.Builder, uri)
    }

    /**
     * Sends the bundle with fixed origin and event name strings; the target must be an
     * AnalyticsConnectorImpl, or the second cast throws.
     */
    override fun logAnalyticsEvent(bundle: Bundle) {
        ((target as AnalyticsConnector) as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    override fun getAnalyticsSource(): AnalyticsSource {
        // Only tag 18 yields the authentication source; every other tag casts target to
        // SubscriptionWallSource, which fails unless target really is that object.
        return when (this.kind) {
            18 -> target as AuthenticationWallSource
            else -> target as SubscriptionWallSource
        }
    }

    /**
     * Fixed French text; none of the wall labels below reads `target` or `kind`, so every instance
     * returns the same strings.
     */
    override fun getSignInLabel(): String = "Se connecter"

    override fun getSubscriptionMessage(): String = "Cette fonctionnalité est disponible avec un abonnement."

    override fun getSubscribeLabel(): String = "S’abonner"

    override fun getErrorMessage(): String? = null

    override fun getDescription(): String? {
        // Both branches yield null, so the tag has no effect on the result.
        return when (this.kind) {
            18 -> null
            else -> null
        }
    }

    override fun getLoginActionLabel(): String = "Connectez-vous"

    override fun get(): Any? {
        // For the provider-backed tags, the cast checks the provided value's type and throws
        // ClassCastException on a mismatch. Tag 15 instead expects target to be a
        // CustomBrowserModule.
        return when (this.kind) {
            2 -> (this.target as ValueProvider).get() as BrowserNavigator
            4 -> (this.target as ValueProvider).get() as BrowserErrorHandler
            5 -> (this.target as ValueProvider).get() as RemoteConfiguration
            8 -> (this.target as ValueProvider).get() as BrowserAnalytics
            9 -> (this.target as ValueProvider).get() as ConsentManager
            15 -> {
                val settings = (this.target as CustomBrowserModule).settings
                // The module's settings are passed through ProvidesChecks.requireProvided before
                // being returned.
                ProvidesChecks.requireProvided(settings)
                settings
            }
            17 -> (this.target as ValueProvider).get() as BrowserUserSession
            else -> {
                // Any tag not listed above lands here, so an unexpected tag is read as an image
                // loader provider and wrapped in ImageLoaderAdapter.
                val imageLoader = (this.target as ValueProvider).get() as ImageLoader
                ImageLoaderAdapter(imageLoader)
            }
        }
    }

    override fun getTitle(): String = "Se connecter"

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun getFreeSignUpLabel(): String = "S’inscrire gratuitement"

    override fun getSubscribeButtonText(): String = "S’abonner"

    /**
     * Returns the parsed settings, or null when the file is missing or when opening, reading or
     * parsing throws.
     */
    fun readSettingsJson(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var json: JSONObject? = null
        var inputStream: InputStream? = null
        try {
            val settingsJsonFile = target as File
            if (settingsJsonFile.exists()) {
                inputStream = FileInputStream(settingsJsonFile)
                json = JSONObject(CommonUtils.streamToString(inputStream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            // The finally block still runs after this return, so a stream opened before the
            // failure is passed to closeOrLog.
            return null
        } finally {
            // Runs on every path, including the missing-file path, where inputStream is still
            // null.
            CommonUtils.closeOrLog(inputStream)
        }
        return json
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked. Example: asking for 10
     * from a stream with 4 left reads 4, then gets -1 and returns 4. EndOfFileException is thrown
     * only when the stream ends before any byte is read; asking for 0 returns 0 without reading.
     */
    override fun readFully(i: Int, bs: ByteArray): Int {
        var k = 0
        var c = 0
        while (k < i) {
            c = (target as InputStream).read(bs, k, i - k)
            if (c == -1) break
            k += c
        }
        if (k == 0 && c == -1) throw EndOfFileException()
        return k
    }

    /**
     * read() yields 0..255 or -1, so the Short is always non-negative, and end of stream throws
     * instead of returning a value.
     */
    override fun readByte(): Short {
        val value = (target as InputStream).read()
        if (value == -1) throw EndOfFileException()
        return value.toShort()
    }

    /**
     * Returns how many bytes were really skipped; a negative request skips nothing and returns 0.
     */
    override fun skip(l: Long): Long {
        val inputStream = target as InputStream
        if (l < 0L) return 0L
        var remaining = l
        while (remaining > 0L) {
            var result = inputStream.skip(remaining)
            // skip() may return 0 before the end, so one byte is read to tell a stall from end of
            // stream; a byte read counts as one skipped. Example: skipping 10 with 3 bytes left
            // returns 3.
            if (result <= 0L) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    result = 1L
                }
            }
            remaining -= result
        }
        return l - remaining
    }

    /**
     * Big-endian: Kotlin evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234.
     * Either read throws EndOfFileException at end of stream.
     */
    override fun readUInt16(): Int = readByte().toInt() shl 8 or readByte().toInt()

    override fun createSource(): Source {
        // Uses the SourceConfig set by the single-Int constructor for tag 20.
        return DefaultSource(target as SourceConfig)
    }

    override fun getLoginRequiredMessage(): String = "Pour accéder à cette fonctionnalité,\nvous devez être connecté."

    override fun getAlreadySubscribedText(): String = "Déjà abonné? Connectez-vous"

    override fun createAdapter(spec: AdapterSpec): Adapter {
        // Uses the AdapterConfig set by the single-Int constructor's fallback branch; the spec
        // does not change the result.
        return DefaultAdapter(1, target as AdapterConfig)
    }

    override fun createCodec(map: Map<*, *>): Codec {
        // Tag 18 selects MapCodec variant 5; every other tag selects 12.
        return when (this.kind) {
            18 -> MapCodec(5, map)
            else -> MapCodec(12, map)
        }
    }

    override fun call(scope: CallScope): Any? {
        // Runs the wrapped Callable on the calling thread, and its exceptions reach the caller
        // unchanged.
        return (target as Callable<*>).call()
    }

    override fun interceptResponse(uri: Uri, response: WebResourceResponse?): WebResourceResponse? {
        val fragment = target as WebViewFragment
        // A detached fragment gets null before requireContext() is reached, because
        // requireContext() throws when the fragment has no context.
        if (!fragment.isAdded) {
            return null
        }
        val resourceProvider = fragment.getResourceProvider()
        val context = fragment.requireContext()
        // Throws IllegalStateException when the provider has no interceptor; the interception
        // itself goes through the static ResourceInterceptor.intercept with the fragment's
        // context.
        checkNotNull((resourceProvider as DefaultResourceProvider).interceptor)
        return ResourceInterceptor.intercept(context, uri, response)
    }

    override fun calculatePosition(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // Offsets and sizes are packed as x in the high 32 bits and y in the low 32 bits.
        val offset = ((target as () -> Any?).invoke() as PackedOffset).packedValue
        // Horizontal placement uses the high halves; `shr` is arithmetic, so a negative x offset
        // stays negative. The layout direction flag is passed on as a Boolean for left-to-right.
        val x = SharedUtils.clampPosition(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        )
        // Vertical placement uses the low halves, and the mask followed by toInt() keeps a
        // negative y as a negative Int.
        val y = SharedUtils.clampPosition(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        )
        // y is masked before the OR so its sign bits cannot overwrite x. Example: x 10 and y -1
        // pack to (10 shl 32) or 0xFFFFFFFF.
        return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    /**
     * Each command accepts two spellings. Unknown names are ignored, and nothing happens while the
     * web view has no listener.
     */
    override fun handleMessage(name: String, params: HashMap<String, Any?>) {
        val webView = target as CappingWebView
        when (name) {
            "changeSize", "webview.changeSize" -> {
                // `as?` turns missing or wrongly typed parameters into null instead of throwing.
                val duration = params["duration"] as? Number
                val animated = params["animated"] as? Boolean
                val height = params["height"] as? Number
                val listener = webView.listener
                if (listener != null) {
                    val newHeight = height?.toInt()
                    val fragment = (listener as ValueHolder).value as WebViewFragment
                    // A missing, non-numeric or zero height closes the capping view instead of
                    // resizing it.
                    if (newHeight != null && newHeight != 0) {
                        // Only an explicit false resizes at once; a missing `animated` value
                        // animates.
                        if (animated == false) {
                            val layoutParams = webView.layoutParams
                            layoutParams.height = Dimensions.dpToPx(newHeight)
                            val activity = fragment.activity
                            if (activity != null) {
                                // The new height is applied on the UI thread through the
                                // fragment's activity; with no activity, the assignment is not
                                // posted.
                                activity.runOnUiThread { webView.layoutParams = layoutParams }
                            }
                        } else if (webView.height != Dimensions.dpToPx(newHeight)) {
                            // Duration is given in seconds, 0.5 s when missing.
                            val durationMs = ((duration ?: 0.5).toDouble() * 1000.0).toLong()
                            // Example: a duration of 0.25 gives a 250 ms animation, and a missing
                            // duration gives 500 ms.
                            val targetHeight = Dimensions.dpToPx(newHeight)
                            // Animates from the current pixel height; the animation is started
                            // only when that height differs from the target.
                            val animator = ValueAnimator.ofInt(webView.height, targetHeight)
                            // Each frame writes the animated height into the layout params and
                            // reassigns them on the UI thread.
                            animator.addUpdateListener { animation ->
                                val layoutParams = webView.layoutParams
                                layoutParams.height = animation.animatedValue as Int
                                fragment.activity?.runOnUiThread { webView.layoutParams = layoutParams }
                            }
                            animator.interpolator = DecelerateInterpolator()
                            animator.duration = durationMs
                            animator.start()
                        }
                    } else {
                        fragment.closeCappingView()
                    }
                }
            }
            "cappingToggleAutoclose", "capping.toggleAutoclose" -> {
                // Auto-close defaults to enabled when `enabled` is missing or not a Boolean.
                var enabled = true
                val enabledValue = params["enabled"] as? Boolean
                if (enabledValue != null) {
                    enabled = enabledValue
                }
                val listener = webView.listener
                if (listener != null) {
                    val manager = ((listener as ValueHolder).value as WebViewFragment).cappingManager
                    (manager as DefaultCappingManager).autoCloseEnabled = enabled
                }
            }
            "cappingContinueReading", "capping.continueReading" -> {
                val listener = webView.listener
                if (listener != null) {
                    val fragment = (listener as ValueHolder).value as WebViewFragment
                    val manager = fragment.cappingManager as DefaultCappingManager
                    DefaultCappingManager.log("Continue reading")
                    // Leaves the capping manager alone unless it is capped and the display mode is
                    // not forced; the view is closed in either case.
                    if (manager.state is CappedState && manager.displayMode !is ForcedDisplayMode) {
                        val runnable = manager.autoCloseRunnable
                        if (runnable != null) {
                            // The pending auto-close is removed before a new one is scheduled, so
                            // the old callback cannot fire after the state change.
                            manager.handler.removeCallbacks(runnable)
                        }
                        manager.cancelTimer()
                        // The new state is set before auto-close is rescheduled with a zero delay.
                        manager.updateState(UncappedState(true))
                        manager.scheduleAutoClose(0L)
                    }
                    fragment.closeCappingView()
                }
            }
            else -> return
        }
    }

    override fun findClassifier(classId: ClassId): ClassifierDescriptor? {
        // Asks the provider's fragments for the class's package in order and returns the first
        // non-null match; fragments of other types are skipped, and null means no fragment knows
        // the class.
        for (fragment in SharedUtils.packageFragmentsFor(target as PackageFragmentProvider, classId.packageName) as ArrayList<*>) {
            if (fragment is ClassifierPackageFragment) {
                val classifier = fragment.classifierLookup.findClassifier(classId)
                if (classifier != null) {
                    return classifier
                }
            }
        }
        return null
    }

    /**
     * Visitors return Unit, and their output builds up in the StringBuilder passed as `data`.
     * Example: a package a.b renders as "package a.b".
     */
    override fun visitPackageView(descriptor: PackageView, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        val fqName = descriptor.fqName
        builder.append(renderer.renderKeyword("package"))
        val rendered = renderer.renderFqName(FqNameRendering.renderSegments(FqNameUnsafe.pathSegments(fqName.unsafe)))
        // The space and name are added only when the rendered name is non-empty, so no trailing
        // space is left.
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        // The containing module is appended only when the renderer's options ask for the
        // container.
        if (renderer.options.withContainer()) {
            val contextBuilder = builder.append(" in context of ")
            renderer.renderName(descriptor.module, contextBuilder, false)
        }
        return Unit
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        val fqName = descriptor.fqName
        builder.append(renderer.renderKeyword("package-fragment"))
        val rendered = renderer.renderFqName(FqNameRendering.renderSegments(FqNameUnsafe.pathSegments(fqName.unsafe)))
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        // Same as for package views, but naming the containing declaration after " in ".
        if (renderer.options.withContainer()) {
            val containerBuilder = builder.append(" in ")
            renderer.renderName(descriptor.containingDeclaration(), containerBuilder, false)
        }
        return Unit
    }

    /**
     * Parts are written in declaration order: annotations, visibility, modifiers, keyword, name,
     * type parameters, then " = " and the underlying type.
     */
    override fun visitTypeAlias(descriptor: TypeAliasDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        renderer.renderVisibility(descriptor.declaredVisibility, builder)
        renderer.renderMemberModifiers(descriptor, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(descriptor, builder, true)
        renderer.renderTypeParameters(descriptor.declaredTypeParameters(), builder, false)
        renderer.renderCapturedTypeParameters(descriptor, builder)
        builder.append(" = ").append(renderer.renderType(descriptor.underlyingType()))
        return Unit
    }

    override fun visitModule(descriptor: ModuleDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderName(descriptor, builder, true)
        return Unit
    }

    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderProperty(descriptor, builder)
        return Unit
    }

    override fun visitFunction(descriptor: FunctionDeclaration, data: Any?): Any? {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * When the renderer starts from the name, the whole prefix (context receivers, annotations,
     * modifiers and keyword) is skipped.
     */
    override fun visitClass(descriptor: ClassDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        val options = renderer.options
        val isEnumEntry = descriptor.kind() == ClassKind.ENUM_ENTRY
        if (!renderer.startFromName()) {
            val contextReceivers = descriptor.contextReceivers()
            renderer.renderContextReceivers(builder, contextReceivers)
            renderer.renderAnnotations(builder, descriptor, null)
            if (!isEnumEntry) {
                renderer.renderVisibility(descriptor.getVisibility(), builder)
            }
            // Modality is left out where it is implied: abstract interfaces, and final singletons
            // such as objects.
            if ((descriptor.kind() != ClassKind.INTERFACE || descriptor.modality() != Modality.ABSTRACT) &&
                (!descriptor.kind().isSingleton() || descriptor.modality() != Modality.FINAL)
            ) {
                renderer.renderModality(descriptor.modality(), builder, DescriptorRenderer.defaultModality(descriptor))
            }
            renderer.renderMemberModifiers(descriptor, builder)
            // Each optional modifier is written only when the renderer's modifier set includes it
            // and the class has that property.
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.FUN) && descriptor.isFun(), "fun")
            val keyword = if (descriptor.isCompanionObject()) {
                "companion object"
            } else {
                when (descriptor.kind()) {
                    ClassKind.CLASS -> "class"
                    ClassKind.INTERFACE -> "interface"
                    ClassKind.ENUM_CLASS -> "enum class"
                    ClassKind.OBJECT -> "object"
                    ClassKind.ANNOTATION_CLASS -> "annotation class"
                    ClassKind.ENUM_ENTRY -> "enum entry"
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        // Ordinary classes get just their name; companion objects take the branch below.
        if (!DescriptorChecks.isCompanionObject(descriptor)) {
            if (!renderer.startFromName()) {
                DescriptorRenderer.appendSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            // Companion objects are rendered with their containing class and only named when not default.
            if (options.renderCompanionObjectName.value as Boolean) {
                if (renderer.startFromName()) {
                    builder.append("companion object")
                }
                DescriptorRenderer.appendSpaceIfNeeded(builder)
                val container = descriptor.containingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.renderSimpleName(container.getName(), false))
                }
            }
            // The companion's own name is written only in verbose mode or when it differs from the
            // default companion name.
            if (renderer.isVerbose() || descriptor.getName() != SpecialNames.DEFAULT_COMPANION_NAME) {
                if (!renderer.startFromName()) {
                    DescriptorRenderer.appendSpaceIfNeeded(builder)
                }
                builder.append(renderer.renderSimpleName(descriptor.getName(), true))
            }
        }
        // Enum entries skip type parameters, the primary constructor, supertypes and the where
        // clause.
        if (!isEnumEntry) {
            val typeParameters = descriptor.declaredTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Singleton kinds have no primary constructor shown, and classes without one add
            // nothing here.
            if (!descriptor.kind().isSingleton() && (options.renderPrimaryConstructor.value as Boolean)) {
                val constructor = descriptor.primaryConstructor()
                if (constructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, constructor, null)
                    renderer.renderVisibility(constructor.getVisibility(), builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    renderer.renderValueParameters(constructor.valueParameters(), constructor.hasStableParameterNames(), builder)
                }
            }
            if (!(options.withoutSuperTypes.value as Boolean) && !BuiltInTypes.isNothing(descriptor.defaultType())) {
                val supertypes = descriptor.typeConstructor().supertypes()
                // The list is written unless it is empty or its only entry is Any or Any?.
                // Example: supertypes Bar and Baz give ": Bar, Baz", while a lone Any gives
                // nothing.
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !BuiltInTypes.isAnyOrNullableAny(supertypes.iterator().next() as TypeDescriptor))
                ) {
                    DescriptorRenderer.appendSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as TypeDescriptor) }
                }
            }
            renderer.renderWhereClause(builder, typeParameters)
        }
        return Unit
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Any?): Any? {
        val isPrimary = descriptor.isPrimary
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        // Visibility is skipped for constructors of sealed classes unless the options always
        // require it; the Boolean returned by renderVisibility is kept for the keyword decision
        // below.
        val visibilityRendered =
            if ((options.alwaysRenderConstructorVisibility.value as Boolean) || descriptor.constructedClass().modality() != Modality.SEALED) {
                renderer.renderVisibility(descriptor.getVisibility(), builder)
            } else {
                false
            }
        renderer.renderMemberKind(descriptor, builder)
        // The keyword appears when the options require it, for secondary constructors, or when a
        // visibility was written before it.
        val renderKeyword = (options.renderConstructorKeyword.value as Boolean) || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val owner = descriptor.containingClass()
        if (options.renderOwnerInConstructor.value as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.renderName(owner, builder, true)
            renderer.renderTypeParameters(descriptor.getTypeParameters(), builder, false)
        }
        renderer.renderValueParameters(descriptor.valueParameters(), descriptor.hasStableParameterNames(), builder)
        // Secondary constructors get a delegation call to the primary constructor, with one empty
        // slot for each primary parameter that has no default and is not vararg.
        if ((options.renderConstructorDelegation.value as Boolean) && !isPrimary) {
            val primary = owner.primaryConstructor()
            if (primary != null) {
                val parametersWithoutDefault = ArrayList<Any?>()
                for (parameter in primary.valueParameters()) {
                    val valueParameter = parameter as ValueParameterDeclaration
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        parametersWithoutDefault.add(parameter)
                    }
                }
                // When every primary parameter has a default or is vararg, no delegation is
                // written.
                if (!parametersWithoutDefault.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    // Each slot renders as an empty string. Example: primary parameters a and b
                    // without defaults give " : this(, )".
                    builder.append(parametersWithoutDefault.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        // The where clause is written only when the owner and its type parameters were written.
        if (options.renderOwnerInConstructor.value as Boolean) {
            renderer.renderWhereClause(builder, descriptor.getTypeParameters())
        }
        return Unit
    }

    /**
     * Starting from the name skips everything before it; startFromDeclarationKeyword skips only
     * the modifiers and still writes "fun", type parameters and receiver.
     */
    fun renderFunction(descriptor: FunctionDeclaration, builder: StringBuilder) {
        val renderer = target as DescriptorRenderer
        val options = renderer.options
        if (!renderer.startFromName()) {
            if (!(options.startFromDeclarationKeyword.value as Boolean)) {
                renderer.renderContextReceivers(builder, descriptor.contextReceiverParameters())
                renderer.renderAnnotations(builder, descriptor, null)
                renderer.renderVisibility(descriptor.getVisibility(), builder)
                renderer.renderCallableModality(descriptor, builder)
                if (options.renderAllFunctionModifiers.value as Boolean) {
                    renderer.renderMemberModifiers(descriptor, builder)
                }
                renderer.renderOverrideKeyword(descriptor, builder)
                if (options.renderAllFunctionModifiers.value as Boolean) {
                    // Inherited operator/infix modifiers are shown only when the options ask for them.
                    val isOperator = descriptor.isOperator() &&
                        (descriptor.overriddenDescriptors().none { (it as FunctionDeclaration).isOperator() } ||
                            (options.renderInheritedModifiers.value as Boolean))
                    // Example: an override of an operator function drops "operator" unless
                    // renderInheritedModifiers is set; the same rule applies to "infix".
                    val isInfix = descriptor.isInfix() &&
                        (descriptor.overriddenDescriptors().none { (it as FunctionDeclaration).isInfix() } ||
                            (options.renderInheritedModifiers.value as Boolean))
                    renderer.renderModifier(builder, descriptor.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                    renderer.renderModifier(builder, descriptor.isInline(), "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    // Without renderAllFunctionModifiers, "suspend" is the only modifier kept.
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                }
                renderer.renderMemberKind(descriptor, builder)
                // Verbose mode adds inline comment markers for the two hidden-function flags.
                if (renderer.isVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(descriptor.getTypeParameters(), builder, true)
            renderer.renderReceiver(descriptor, builder)
        }
        renderer.renderName(descriptor, builder, true)
        renderer.renderValueParameters(descriptor.valueParameters(), descriptor.hasStableParameterNames(), builder)
        renderer.renderReceiverAfterName(descriptor, builder)
        val returnType = descriptor.getReturnType()
        // Unless return types are suppressed, a Unit return is left out when renderUnitReturnType
        // is off. Example: a function returning Unit renders without ": Unit".
        if (!(options.withoutReturnType.value as Boolean)) {
            if (!(options.renderUnitReturnType.value as Boolean) && returnType != null) {
                if (!BuiltInTypes.isTypeOf(returnType, StandardFqNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        renderer.renderWhereClause(builder, descriptor.getTypeParameters())
    }

    override fun visitGetter(descriptor: PropertyGetter, data: Any?): Any? {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "getter")
        return Unit
    }

    override fun visitSetter(descriptor: PropertySetter, data: Any?): Any? {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "setter")
        return Unit
    }

    /**
     * The accessor policy's ordinal picks the style: 0 writes modifiers and "getter for" or
     * "setter for" plus the property, 1 writes the accessor as a function, 2 writes nothing, and
     * any other ordinal throws.
     */
    fun renderAccessor(accessor: PropertyAccessor, builder: StringBuilder, accessorName: String) {
        val renderer = target as DescriptorRenderer
        val policy = renderer.options.propertyAccessorRenderingPolicy.value as AccessorRenderingPolicy
        when (policy.ordinal) {
            0 -> {
                renderer.renderMemberModifiers(accessor, builder)
                builder.append(accessorName + " for ")
                renderer.renderProperty(accessor.correspondingProperty(), builder)
            }
            1 -> renderFunction(accessor, builder)
            2 -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderValueParameter(descriptor, true, builder, true)
        return Unit
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderTypeParameter(descriptor, builder, true)
        return Unit
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDeclaration, data: Any?): Any? {
        val builder = data as StringBuilder
        // Only the receiver's name is written, with no type or annotations.
        builder.append(descriptor.getName())
        return Unit
    }

    /**
     * Raw bits keep NaN payloads exactly as they are, unlike doubleToLongBits, and the value is
     * written as a fixed 64-bit field.
     */
    fun writeDouble(fieldNumber: Int, value: Double) {
        (target as CodedOutput).writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Same as writeDouble, but as a fixed 32-bit field.
     */
    fun writeFloat(value: Float, fieldNumber: Int) {
        (target as CodedOutput).writeFixed32(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * int64 and uint64 share the varint encoding, so both calls pass the value straight through.
     */
    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutput).writeUInt64(fieldNumber, value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutput).writeUInt64(fieldNumber, value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as CodedOutput).writeFixed64(fieldNumber, value)
    }

    /**
     * sfixed64 uses the same eight bytes as fixed64, so no conversion is needed.
     */
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as CodedOutput).writeFixed64(fieldNumber, value)
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        (target as CodedOutput).writeBool(fieldNumber, value)
    }

    fun writeBytes(fieldNumber: Int, value: ByteBlock) {
        (target as CodedOutput).writeBytes(fieldNumber, value)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeInt32(fieldNumber, value)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeFixed32(fieldNumber, value)
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeUInt32(fieldNumber, value)
    }

    /**
     * Enum values go out with the int32 encoding.
     */
    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeInt32(fieldNumber, value)
    }

    /**
     * sfixed32 shares fixed32's four-byte encoding.
     */
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeFixed32(fieldNumber, value)
    }

    // ZigZag encoding maps signed values to unsigned ones so small magnitudes stay short.
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutput).writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
    }

    /**
     * `shr` is arithmetic, so the mask is all ones for negatives. Example: -1 becomes 1, 1 becomes
     * 2 and -2 becomes 3.
     */
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutput).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    /**
     * Wire type 2 is length-delimited: the tag comes first, then the Int from message.b(schema) as
     * an untagged varint length, then the body written by the schema through this delegate.
     */
    fun writeMessage(fieldNumber: Int, value: Any, schema: MessageSchema) {
        val output = target as CodedOutput
        val message = value as androidx.datastore.preferences.protobuf.a
        output.writeTag(fieldNumber, 2)
        val size = message.b(schema)
        output.writeUInt32NoTag(size)
        schema.writeTo(message, output.writer)
    }

    /**
     * Groups have no length prefix. The body sits between a start tag (wire type 3) and an end tag
     * (wire type 4) that use the same field number.
     */
    fun writeGroup(fieldNumber: Int, value: Any, schema: MessageSchema) {
        val output = target as CodedOutput
        val message = value as androidx.datastore.preferences.protobuf.a
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }
}
