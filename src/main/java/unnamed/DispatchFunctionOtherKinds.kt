/*
 * Runs one of many unrelated small actions, picked by caseId, each on the single captured value
 * and the single argument: clearing links while a tree is traversed, drawing a line, formatting
 * edit commands, posting bottom bar actions, loading webview content, handling ad events,
 * consuming pager drag and more. Instances hold no state of their own beyond caseId and
 * capturedValue, so each call reads or changes only the captured object. Cases 0 and 18 build or
 * reach further work themselves: case 0 nests new instances of itself, and case 18 renders a
 * template into a webview.
 */
package unnamed

import android.app.Dialog
import android.text.SpannableString
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.googleads.GoogleAdsActivity
import java.util.Date
import java.util.LinkedHashMap
import java.util.Objects
import org.json.JSONObject

/**
 * The cases of the merged DispatchFunction whose callers and targets are not in the build (case 6,
 * the elements list's states, is built there). Kept here, out of the build, as they were.
 *
 * One Function1 whose behaviour is chosen by caseId. capturedValue and p1 are cast to the types
 * that case expects, and a mismatch throws ClassCastException. Any caseId not listed falls to the
 * last branch.
 */
class DispatchFunctionOtherKinds(
    @JvmField val caseId: Int,
    @JvmField val capturedValue: Any?
) : Function1<Any?, Any?> {

    /**
     * Accepts a third argument for callers that pass one, but only caseId and capturedValue are
     * kept.
     */
    constructor(caseId: Int, capturedValue: Any?, extra: Any?) : this(caseId, capturedValue)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Visits one traversal node: a node whose owner is detached has its whole subtree skipped,
        // otherwise its linked node is visited first and then unlinked.
        0 -> {
            val visitor = capturedValue as TreeNodeVisitor
            val node = p1 as TraversalNode
            when {
                !node.ownerNode.isAttached -> TraversalResult.SkipSubtreeAndContinueTraversal

                else -> {
                    // The linked node is visited by a fresh case 0 instance around the same
                    // visitor, and its descendants are walked only if that visit returned
                    // ContinueTraversal.
                    node.linkedNode?.let {
                        val visitorToInvoke = DispatchFunctionOtherKinds(caseId = 0, capturedValue = visitor)
                        val result = visitorToInvoke.invoke(it)
                        if (result == TraversalResult.ContinueTraversal) {
                            TreeNodeUtils.traverseDescendants(it, visitorToInvoke)
                        }
                    }
                    // Both link fields are cleared after the linked subtree has been handled, so a
                    // later pass finds no link to follow from this node.
                    node.linkedNode = null
                    node.linkedOwner = null

                    TraversalResult.ContinueTraversal
                }
            }
        }
        1 -> {
            val update = capturedValue as PendingUpdate
            val entry = p1 as PageEntry
            // Runs the captured pending update; the entry argument is only checked by the cast.
            update.invoke()
            Unit
        }
        2 -> {
            val setScale = capturedValue as ChangeCallback
            val entry = p1 as PageEntry
            // the low 32 bits of the packed position change hold the y value
            setScale.invoke(entry, java.lang.Float.intBitsToFloat((PointerUtils.positionChange(entry, false) and 0x00000000FFFFFFFF).toInt()))
            // Called after the scale callback, so the entry is marked in flight once the new value
            // has been passed on.
            entry.notifyInflight()
            Unit
        }
        3 -> {
            val receiver = capturedValue as EditCommandHolder
            val command = p1 as EditCommandHolder
            // Builds one debug line per command; the command that is the receiver itself (same
            // instance) gets " > " and the others get three spaces so the names line up.
            buildString {
                append(if (receiver === command) " > " else "   ")
                append(
                    when (command) {
                        is CommitTextHolder -> {
                            // Only the text length is printed, not the text: a commit of a 5
                            // character text with cursor position 1 gives
                            // "CommitTextCommand(text.length=5, newCursorPosition=1)".
                            val text = command.annotatedText
                            val newCursorPosition = command.newCursorPosition
                            with(StringBuilder()) {
                                append("CommitTextCommand(text.length=")
                                append(text.text.length)
                                append(", newCursorPosition=")
                                append(newCursorPosition)
                                append(')')
                                toString()
                            }
                        }
                        is SetComposingTextHolder -> {
                            val text = command.annotatedText
                            val newCursorPosition = command.newCursorPosition
                            with(StringBuilder()) {
                                append("SetComposingTextCommand(text.length=")
                                append(text.text.length)
                                append(", newCursorPosition=")
                                append(newCursorPosition)
                                append(')')
                                toString()
                            }
                        }
                        is EditCommandA -> command.toString()
                        is EditCommandB -> command.toString()
                        is EditCommandC -> command.toString()
                        is EditCommandD -> command.toString()
                        is FinishComposingTextHolder -> "FinishComposingTextCommand()"
                        is DeleteAllHolder -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                    }
                )
            }
        }
        4 -> {
            val scopePartial = capturedValue as BottomBarActionsProvider
            val scope = p1 as DrawingScope
            // The stroke width is whatever scope.toPx gives for 1.0f, so it follows the scope's
            // density.
            val strokeWidth = scope.toPx(1.0f)
            // offsets are packed as x in the high 32 bits and y in the low 32 bits
            scope.drawLine(
                if ((scopePartial as HolderD).isSelected()) {
                    // The colour follows the selection state, read by casting the captured
                    // provider to HolderD.
                    ThemeColors.selectedColor
                } else {
                    ThemeColors.defaultColor
                },
                (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL),
                (java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt())).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL),
                strokeWidth
            )
            // The line runs from the packed offset (0, 0) to (width, 0), where width is the high
            // 32 bits of scope.size(), so it lies along the top edge of the drawing area.
            Unit
        }
        5 -> {
            val host = capturedValue as BottomBarHost
            val action = p1 as EditorialBottomBarAction
            // The scheme service gets the host's tag before the action is handled, so any of the
            // listed actions sees the updated tag.
            val editorialSchemeService = host.lmdEditorialSchemeService
            val tag = host.getTag()
            (editorialSchemeService as EditorialSchemeServiceImpl).updateTag(tag)

            when (action) {
                is SettingsEditorialBottomBarAction,
                is FavoriteEditorialBottomBarAction,
                is OfferArticleEditorialBottomBarAction,
                is ShareEditorialBottomBarAction,
                is CommentArticleBottomBarAction,
                is ContributionEditorialBottomBarAction,
                is TTSEditorialBottomBarAction,
                is AlternateEditionsBottomBarAction,
                is RateArticleBottomBarAction,
                is RateCommentArticleBottomBarAction -> {

                    // The result key is made from a fixed request name plus the host's prefix and
                    // suffix values, and the bundle carries the clicked action; with no activity
                    // nothing is posted.
                    host.activity?.supportFragmentManager?.setFragmentResult(
                        RequestKeys.build(
                            "ARG_MORE_ACTION_REQUEST_KEY",
                            host.keyPrefix.value as String,
                            host.keySuffix.value as String
                        ),
                        BundleUtils.bundleOf(Pair("ARG_ACTION_CLICKED", action))
                    )
                    Unit
                }
            }
        }
        7 -> {
            val service = capturedValue as DebugService
            val enabled = p1 as Boolean
            // Any new enabled value only triggers a refresh of the debug service; the value itself
            // is not stored.
            service.refresh()
            Unit
        }
        8 -> {
            val listSource = capturedValue as ItemListSource
            val emitter = p1 as ListContentScope
            // The items are copied once into a list, and the count, the content type action and
            // the item content all take that same list, so their indices stay in step.
            val items = CollectionUtils.toList(listSource.items as Iterable<*>)
            val size = items.size
            val contentType = ListIndexAction(4, items)
            val itemContent = ListItemContent(items)
            emitter.items(size, null, contentType, ComposableContent(itemContent, 802480018, true))
            Unit
        }
        9 -> {
            val source = capturedValue as TypefaceResolver
            val remark = p1 as TypefaceQuery
            val messageKey = remark.weight
            val rule = remark.style
            val context = remark.synthesis
            val scope = remark.cacheKey
            // Resolves a copy of the query whose first field is null while weight, style,
            // synthesis and cache key are kept, and returns the resolved value.
            source.resolve(TypefaceQuery(null, messageKey, rule, context, scope)).value
        }
        10 -> {
            val host = capturedValue as AudioPlayerHost
            val analyticsSource = p1 as AnalyticsSource
            // Replaces the host's analytics source with the incoming one, so later events on the
            // host use it.
            host.analyticsSource = analyticsSource
            Unit
        }
        11 -> {
            val targetState = capturedValue as FailureHolder
            val newValue = p1 as Throwable?
            targetState.failure = newValue
            Unit
        }
        12 -> {
            val invalidateState = capturedValue as CoroutineScopeHolder
            // compareAndSet(false, true) succeeds only while the shared flag is still false, so
            // Unit is offered the first time and later calls skip it unless the flag is set back.
            if (StartupFlags.started.compareAndSet(false, true)) {
                invalidateState.offer(Unit)
            }
            Unit
        }
        13 -> {
            val activity = capturedValue as GoogleAdsActivity
            val advertisement = p1 as AdEvent
            Objects.toString(advertisement)
            Logger2.debug(arrayOf<Any?>())
            when (advertisement) {
                // A closed ad closes with false and a failed ad with true; an idle event does
                // nothing.
                AdClosedEvent -> activity.closeAd(false)
                AdFailedEvent -> activity.closeAd(true)
                is AdReadyEvent -> {
                    val viewModel = activity.viewModel
                    // A ready event expects the view model's source to be a LoadedAdSource; a
                    // missing ad is logged as a warning and reported by posting AdFailedEvent to
                    // the view model's events.
                    val googleAd = (viewModel.adSource as LoadedAdSource).ad
                    when (googleAd) {
                        null -> {
                            Logger2.warn()
                            viewModel.events.post(AdFailedEvent)
                        }
                        else -> {
                            // The callback is set before show so events raised while the ad is
                            // shown reach the view model.
                            googleAd.setAdEventCallback(ViewModelAdCallback(viewModel))
                            googleAd.show(activity)
                        }
                    }
                }
                AdIdleEvent -> {
                }
            }
            Unit
        }
        14 -> {
            val cacheStrategy = capturedValue as CanvasDrawer
            val scope = p1 as DrawingScope
            val targetSize = scope.drawContext().canvas()
            val contentScale = cacheStrategy.onDraw
            // Drawing happens only when an onDraw callback is set; it gets the canvas and the draw
            // context's layer.
            if (contentScale != null) {
                contentScale.invoke(targetSize, scope.drawContext().layer as LayerHandle)
            }
            Unit
        }
        15 -> {
            val loadingProgress = capturedValue as InputStateHolder
            val targetOffset = p1 as InputValue
            // The state is updated before the listener is called, so a listener that reads the
            // state sees the new value.
            loadingProgress.update(targetOffset)
            val listener = loadingProgress.onValueChange
            if (listener != null) {
                listener.invoke(targetOffset)
            }
            Unit
        }
        16 -> {
            val semanticsSource = capturedValue as SemanticsSource
            val policy = p1 as SemanticsReceiver
            // Sets the content description from the source and role code 5 on the semantics
            // receiver.
            SemanticsUtils.setContentDescription(policy, semanticsSource.description)
            SemanticsUtils.setRole(policy, 5)
            Unit
        }
        17 -> {
            val callback = capturedValue as ConnectionTracker
            val entry = p1 as ConnectionEntry
            // An open connection is closed and cleared before the entry is dropped from the
            // tracker.
            entry.connection?.also {
                it.closeConnection()
                entry.connection = null
            }

            val removal = callback.entries
            val w = removal.content
            val t = removal.size
            // Linear search for the first element equal to the entry; with duplicates only that
            // first one is removed, and m stays -1 if none matches.
            var r = 0
            var m = -1
            while (r < t) {
                if ((w[r] as TrackedConnection?) == entry) {
                    m = r
                    break
                }
                r++
            }
            if (m >= 0) {
                removal.removeAt(m)
            }
            // onEmpty fires whenever the list is empty after this step, also when the entry was
            // not found in an already empty list.
            if (removal.size == 0) {
                callback.onEmpty.invoke()
            }
            Unit
        }
        18 -> {
            val controller = capturedValue as AppVarsController
            val event = p1 as WebviewContentBase
            when (event) {
                is WebviewReloadEvent -> {
                    // A reload event does nothing while no webview is attached.
                    val webview = controller.webView ?: return Unit
                    controller.reload()
                }
                is WebviewContentEvent -> {
                    val zipper = event
                    val webview = controller.webView
                    if (webview != null) {
                        // The current date, formatted, is passed on as one of the app vars when
                        // the page is rendered.
                        val variables = DateUtils.format(Date())
                        val colorString = WebviewUtils.parseColor(
                            zipper.style.backgroundColor,
                            ((controller.getDependencies() as WebviewDependencies).displaySettings as DisplaySettings).getTheme()
                        )
                        // A null colour string leaves the background as it is; a colour the
                        // webview rejects with IllegalArgumentException is only logged.
                        colorString?.let {
                            val color = it.toInt()
                            try {
                                webview.setBackgroundColor(color)
                            } catch (exception: IllegalArgumentException) {
                                Logger2.error(arrayOf<Any?>())
                            }
                        }
                        webview.setBaseUrl(zipper.baseUrl)
                        // When content is already displayed, only the loader is posted an action
                        // with code 3 and the error layout is hidden; the template is rendered
                        // only when nothing is displayed yet.
                        if (controller.getViewModel().displayState?.displayed == true) {
                            val loader: ContentLoadingProgressBar = controller.loader
                            loader.post(ViewAction(loader, 3))
                            val errorLayout = controller.errorLayout
                            errorLayout.visibility = View.GONE
                        } else {
                            val interceptor = controller.analyticsSource
                            val viewDataCustomization = controller.getViewModel()
                            val trackerVars = viewDataCustomization.appVars
                            val e = zipper.template
                            val extraVars = zipper.vars
                            val variables2 = interceptor?.name
                            val variables3 = DateUtils.format(zipper.date)
                            val args = viewDataCustomization.dependencies as WebviewDependencies
                            val theme = (args.displaySettings as DisplaySettings).getTheme()
                            val textSize = (args.displaySettings as DisplaySettings).textSizeSource.getTextSize().label
                            val appVars = AppVarsBuilder.build(trackerVars, variables2, variables3, variables, 3)
                            val environment = trackerVars.environment
                            // Starts from a copy of the event's extra vars, or an empty map, so
                            // the event's own map is not written to.
                            val map: MutableMap<String, Any?> = if (extraVars != null) {
                                LinkedHashMap(extraVars)
                            } else {
                                LinkedHashMap()
                            }
                            // Added after the extra vars are copied, so accessibility and
                            // platformName replace any keys of the same name from the event.
                            map["accessibility"] = MapUtils.of(
                                Pair("textSize", textSize),
                                Pair("theme", theme)
                            )
                            map["platformName"] = "Android"
                            val globalVars = environment.provider.getVars()
                            val applicationVars: MutableMap<String, Any?> = LinkedHashMap()
                            // Global vars go in first and app vars second, so an app var replaces
                            // a global var that has the same key.
                            applicationVars.putAll(globalVars)
                            applicationVars.putAll(appVars)
                            val content: MutableMap<String, Any?> = LinkedHashMap(map)
                            content["applicationVars"] = JSONObject(applicationVars)
                            val rendered = WebviewUtils.templateEngine()
                                    .compiler()
                                    .configure()
                                    .compile(e)
                                    .execute(content)
                            val timestamp = zipper.timestamp
                            var templateName: String? = null
                            // The template name comes from the configuration's webviews entry and
                            // stays null when there is none.
                            val webviews = ((controller.getDependencies() as WebviewDependencies).confManager.getConf() as Configuration).webviews
                            if (webviews != null) {
                                templateName = webviews.templateName
                            }
                            webview.loadContent(timestamp, rendered, templateName)
                        }
                    }
                }
                is WebviewActionEvent -> {
                    val context = event.type
                    val args = event.payload
                    // An action event is handed to the controller with its type and payload.
                    controller.handleEvent(context, args)
                }
            }
            Unit
        }
        19 -> {
            val arg = capturedValue as ListenerRegistration
            val scope = p1 as EffectScope
            // Returns a dispose action with code 7 around the listener registration for the effect
            // scope.
            DisposeAction(7, arg)
        }
        20 -> {
            val drawnPressY = capturedValue as ObserverRegistration
            val scope = p1 as EffectScope
            // Returns a dispose action with code 9 around the observer registration.
            DisposeAction(9, drawnPressY)
        }
        21 -> {
            val observable = capturedValue as PagerScrollState
            var endDragOffset = p1 as Float
            // The drag offset is negated on entry and the result negated again on return, so the
            // caller sees the same sign it passed.
            endDragOffset = -endDragOffset
            val canDrag =
                    !(endDragOffset < 0f && !observable.canScrollBackward()) && !(endDragOffset > 0f && !observable.canScrollForward())

            val remaining: Float
            // A drag toward an edge the pager cannot scroll past is refused and reports 0
            // consumed.
            if (!canDrag) {
                remaining = 0f
            } else {
                // A drag may start only once the previous pending delta is within half a pixel of
                // zero, else StateChecks.fail is called.
                if (!(Math.abs(observable.pendingScrollDelta) <= 0.5f)) {
                    StateChecks.fail("entered drag with non-zero pending scroll")
                }

                observable.dragStarted = true
                observable.pendingScrollDelta += endDragOffset
                if (Math.abs(observable.pendingScrollDelta) > 0.5f) {

                    val newScroll = observable.pendingScrollDelta
                    // Only whole pixels are applied: a pending delta of 3.7 gives a delta of 4 to
                    // the layout copy.
                    val deltaToConsume = Math.round(newScroll)

                    val controller =
                            ((observable.layoutState as MutableStateHolder).value as ScrollLayout)
                                    .copyWithScrollDelta(deltaToConsume, !observable.isReversed)

                    // the secondary layout must accept the delta too, otherwise the scroll is not applied
                    val scrollResult =
                            if (controller != null && observable.secondaryLayout != null) {
                                // With a secondary layout, the scroll counts only if both layouts
                                // accept the delta; if the secondary refuses, scrollResult is null
                                // and a remeasure is forced.
                                observable.secondaryLayout?.copyWithScrollDelta(deltaToConsume, true)?.let {
                                    observable.secondaryLayout = it
                                    controller
                                }
                            } else {
                                controller
                            }

                    if (scrollResult != null) {
                        observable.applyLayout(scrollResult, observable.isReversed, true)
                        observable.scrollNotifier.value = Unit

                        // Reports the part already taken from the pending delta: newScroll less
                        // what is still pending.
                        observable.notifyScrolled(newScroll - observable.pendingScrollDelta, scrollResult)
                    } else {
                        observable.remeasurement?.forceRemeasure()
                        observable.notifyScrolled(newScroll - observable.pendingScrollDelta, observable.currentLayout())
                    }
                }

                // If the pending delta is back within half a pixel the whole offset counts as
                // consumed; otherwise the rest is taken off the offset and the pending delta is
                // reset to 0.
                remaining = if (Math.abs(observable.pendingScrollDelta) <= 0.5f) endDragOffset else {
                    endDragOffset -= observable.pendingScrollDelta
                    observable.pendingScrollDelta = 0f
                    endDragOffset
                }
            }
            -remaining
        }
        22 -> {
            val filter = capturedValue as ItemFilter?
            filter?.accept(p1) ?: true
        }
        23 -> {
            val dispatcher = capturedValue as EventDispatcher
            val canLoadAds = p1 as Boolean
            // Every call dispatches a new refresh request, whatever value canLoadAds has.
            dispatcher.dispatch(RefreshRequest(), null)
            Unit
        }
        24 -> {
            val source = capturedValue as KeyWatcher
            val key = p1 as String?

            if (key == source.firstKey as String? || key == source.secondKey as String?) source.refresh()
            Unit
        }
        25 -> {
            val center = capturedValue as IndexMapper
            val fling = p1 as Int
            // Returns the mapper's result for the given index.
            center.map(fling)
        }
        26 -> {
            val offset: Dialog = capturedValue as AppDialog
            val scope = p1 as EffectScope
            // The dialog is shown as soon as the effect starts, and the returned dispose action
            // with code 10 holds that dialog.
            offset.show()
            DisposeAction(10, offset)
        }
        27 -> {
            val task = capturedValue as PendingTask
            val exception = p1 as Throwable?
            task.complete(null)
            Unit
        }
        28 -> {
            val bufferedStream = capturedValue as StateContainer
            val entry = p1 as StateValue
            (bufferedStream.state as MutableStateHolder).value = entry
            Unit
        }
        else -> {
            val cacheStrategy = capturedValue as OwnerKey
            val args = p1 as OwnedEntry
            // Compares by identity, so the result is true only when the entry's owner is this very
            // key instance.
            args.owner === cacheStrategy
        }
    }
}
