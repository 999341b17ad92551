/*
 * Hosts a developer settings screen whose whole UI is built with Compose inside the activity.
 * onCreate first works out the launch source and any deep-link destinations, takes dependencies
 * from MorningApplication and sets up edge-to-edge system bars. It then installs a ComposeView
 * whose content calls DevSettingsContent. DevSettingsContent keeps one saveable back stack per
 * DevSettingsSection and wraps them in a single remembered DevSettingsNavigationState. It
 * registers content for every destination type and draws the scaffold, adding a pane controller on
 * tablets. onNewIntent passes later deep links through intentState, whose value DevSettingsContent
 * uses as the key of a launched effect.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package fr.torralio.uikit.debug

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.DevSettingsStopCallback as ActivityCallback
import unnamed.AdaptiveInfo
import unnamed.AppColors
import unnamed.BackStackInitializer
import unnamed.BarStyle
import unnamed.BaseComposeActivity
import unnamed.BodyContent
import unnamed.ColorMath
import unnamed.ColorVariant
import unnamed.ComposableBlock
import unnamed.ComposableLambdas
import unnamed.ComposeContentDefaults
import unnamed.ComposerConstants
import unnamed.CompositionLocals
import unnamed.ConfigDestination
import unnamed.ConfigurationListenerView
import unnamed.DaggerChecks
import unnamed.DarkModeDetector
import unnamed.DecoratorContent
import unnamed.DeepLinkEvent
import unnamed.DestinationBackStack
import unnamed.DestinationContent
import unnamed.DestinationEntry
import unnamed.DevSettingsDependencies
import unnamed.DevSettingsDestination
import unnamed.DevSettingsNavigationState
import unnamed.DevSettingsSection
import unnamed.DialogContent
import unnamed.DialogDestination
import unnamed.DpUtils
import unnamed.DualCaptureLambda
import unnamed.EdgeToEdgeSupport
import unnamed.Effects
import unnamed.EntryDecorations
import unnamed.EntryDecorator
import unnamed.EntryRegistryBuilder
import unnamed.EntryResolver
import unnamed.EntryTransition
import unnamed.ErrorHelpers
import unnamed.ExpansionAnchor
import unnamed.Failures
import unnamed.FlagsDestination
import unnamed.HiddenTransition
import unnamed.HingeBounds
import unnamed.HingeInfo
import unnamed.HolderLambda
import unnamed.InfoDestination
import unnamed.InsetsSpec
import unnamed.LaunchSource
import unnamed.LifecycleEffects
import unnamed.LifecycleLocals
import unnamed.LogsDestination
import unnamed.MessageHostState
import unnamed.ModelContent
import unnamed.ModelLambda
import unnamed.NavHelpers
import unnamed.NavigationCallbacks
import unnamed.NavigationUtils
import unnamed.PaneDefaults
import unnamed.PaneMotionDefaults
import unnamed.PaneScaffoldController
import unnamed.PaneTransitions
import unnamed.SaveLambda
import unnamed.SaveableDecorator
import unnamed.SaveableStates
import unnamed.SaverFormat
import unnamed.SaverLambda
import unnamed.ScaffoldDirective
import unnamed.ScopedViewModelStore
import unnamed.ScreenLambda
import unnamed.SectionDetailDestination
import unnamed.SectionListDestination
import unnamed.SectionStateInitializer
import unnamed.SharedUtils
import unnamed.StaticLambda
import unnamed.StorageDestination
import unnamed.StoreLambda
import unnamed.SuspendActivityBlock
import unnamed.SystemBarsApplier
import unnamed.SystemBarsController
import unnamed.SystemBarsControllerApi28
import unnamed.SystemBarsControllerApi29
import unnamed.SystemBarsControllerApi30
import unnamed.SystemBarsControllerApi35
import unnamed.SystemBarsUpdater
import unnamed.TabletPaneState
import unnamed.ThemeColorsProvider
import unnamed.ThemeLocals
import unnamed.ToolsDestination
import unnamed.TopBarContent
import unnamed.TransitionDefaults
import unnamed.TransitionSpecs
import unnamed.UiHelpers
import unnamed.ViewModelDecorator
import unnamed.ViewModelFactory
import unnamed.ViewModelOwners
import unnamed.ViewTreeLifecycle
import unnamed.ViewTreeSavedState
import unnamed.ViewTreeViewModelStore

/**
 * All fields below are filled in onCreate before super.onCreate and before content is set, so
 * composition can read them from its first run.
 */
class DevSettingsActivity : BaseComposeActivity() {

    /**
     * Holds destinations parsed from the launching intent. It stays null when the activity is
     * recreated from saved state or when the intent yields none. DevSettingsContent takes the
     * first element to pick the initial section and hands the whole list to each back stack's
     * initializer.
     */
    @JvmField
    var deepLinkDestinations: ArrayList<DevSettingsDestination>? = null

    /**
     * Assigned in onCreate only when the application is a MorningApplication. Because it is
     * lateinit, reading it before then, or when that branch is not taken, throws.
     * viewModelProviderFactory returns it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onCreate from a separate get() on the same provider that fed viewModelFactory, and
     * checked the same way. As a lateinit field, it must not be read before onCreate assigns it.
     */
    lateinit var component: DevSettingsDependencies

    /**
     * Starts as NAVIGATION and is overwritten in onCreate. DevSettingsContent copies it into the
     * navigation model only when that model is first remembered, so later changes do not reach the
     * model.
     */
    @JvmField
    var launchSource: LaunchSource = LaunchSource.NAVIGATION

    /**
     * Starts null and receives a new DeepLinkEvent from onNewIntent. DevSettingsContent reads its
     * value during composition, so each assignment recomposes the screen and changes the key of
     * the intent effect.
     */
    @JvmField
    val intentState: MutableState<DeepLinkEvent?> = mutableStateOf(null)

    /**
     * Builds the whole screen inside one restartable group. The incoming flags get 4 when this
     * activity differs from the last call, and 2 otherwise. With changed 0 and the same activity,
     * dirty is 2 and (2 and 3) == 2, so the composer may skip the body. A different activity gives
     * dirty 4, and (4 and 3) == 0 forces execution. Remembered values are read in slot order, so
     * the sequence of rememberedValue and updateRememberedValue calls must stay the same on every
     * execution.
     */
    fun DevSettingsContent(composer: Composer, changed: Int) {
        val composerImpl = composer
        composerImpl.startRestartGroup(35325831)
        val dirty = changed or (if (composerImpl.changedInstance(this)) 4 else 2)
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val deepLinks = deepLinkDestinations
            val source = launchSource
            // Only the first deep-link destination decides the initial section. The value is null
            // when there are no deep links or the list is empty.
            val initialSection = deepLinks?.firstOrNull()?.let { SharedUtils.sectionOf(it) }

            val sidebarInputs = arrayOf<Any?>()
            // A missing initial section is keyed as -1. Going from no deep link to a deep link
            // into the section with ordinal 0 therefore still counts as a change.
            val sidebarSectionChanged = composerImpl.changedInt(initialSection?.ordinal ?: -1)
            var sidebarFactory = composerImpl.rememberedValue()
            val empty = ComposerConstants.empty
            // The initializer is rebuilt only on the first run or when the initial section's
            // ordinal changes; otherwise the remembered one is reused.
            if (sidebarSectionChanged || sidebarFactory === empty) {
                sidebarFactory = SectionStateInitializer(initialSection, 0)
                composerImpl.updateRememberedValue(sidebarFactory)
            }
            val sidebarCollapsed = SharedUtils.rememberSaveableState(
                sidebarInputs,
                sidebarFactory as Function0<*>,
                composerImpl,
                0,
            ) as MutableState<Boolean>

            val detailInputs = arrayOf<Any?>()
            val detailSectionChanged = composerImpl.changedInt(initialSection?.ordinal ?: -1)
            var detailFactory = composerImpl.rememberedValue()
            if (detailSectionChanged || detailFactory === empty) {
                // Follows the same pattern as the sidebar flag, but the initializer gets 1 instead
                // of 0. This gives a second Boolean state derived from the same initial section.
                detailFactory = SectionStateInitializer(initialSection, 1)
                composerImpl.updateRememberedValue(detailFactory)
            }
            val isDetailShown = SharedUtils.rememberSaveableState(
                detailInputs,
                detailFactory as Function0<*>,
                composerImpl,
                0,
            ) as MutableState<Boolean>

            // One saveable back stack per section
            composerImpl.startReplaceGroup(737590998)
            // Maps every DevSettingsSection, in entries order, to its own back stack. Each
            // iteration uses its own remembered slots, so adding or reordering sections changes
            // the slot layout inside this replace group.
            val sectionStates = DevSettingsSection.entries.associateWith { section ->
                val inputs = arrayOf<Any?>(section)
                // The saver below uses this serializer with SaverFormat.instance for both saving
                // and restoring. Every destination kept in a back stack therefore has to be
                // handled by DevSettingsDestination.serializer().
                val backStackSerializer = DestinationBackStack.serializer(DevSettingsDestination.serializer())
                val deepLinksChanged = composerImpl.changedInstance(deepLinks)
                // The back stack factory is rebuilt when the section ordinal, the deep-link list
                // instance or the initial section's ordinal changes.
                val invalid = composerImpl.changedInt(section.ordinal) or deepLinksChanged or
                    composerImpl.changedInt(initialSection?.ordinal ?: -1)
                var backStackFactory = composerImpl.rememberedValue()
                if (invalid || backStackFactory === empty) {
                    backStackFactory = BackStackInitializer(deepLinks, section, initialSection, 9)
                    composerImpl.updateRememberedValue(backStackFactory)
                }
                val format = SaverFormat.instance
                val save = SaveLambda(20, backStackSerializer, format)
                val restore = DualCaptureLambda(22, backStackSerializer, format)
                val saver = SaverLambda(13, save, restore, false)
                // inputs.copyOf(1) passes only the section as the input, so each saved stack stays
                // tied to its own section.
                SharedUtils.rememberSaveableWithSaver(
                    inputs.copyOf(1),
                    saver,
                    backStackFactory as Function0<*>,
                    composerImpl,
                    384,
                ) as DestinationBackStack<DevSettingsDestination>
            }
            composerImpl.endGroup(false)

            // The model is remembered with no keys, so it is created once from the first
            // composition's flags, back stacks and launchSource. It is kept even when those values
            // are rebuilt later. Tools is passed as its default section.
            var rememberedModel = composerImpl.rememberedValue()
            if (rememberedModel === empty) {
                val defaultSection = DevSettingsSection.Tools
                val created = DevSettingsNavigationState(defaultSection, sidebarCollapsed, sectionStates, isDetailShown, source)
                composerImpl.updateRememberedValue(created)
                rememberedModel = created
            }
            val model = rememberedModel as DevSettingsNavigationState

            // Created once and shared with the dialog content registered further down.
            var rememberedHost = composerImpl.rememberedValue()
            if (rememberedHost === empty) {
                rememberedHost = MessageHostState()
                composerImpl.updateRememberedValue(rememberedHost)
            }
            val messageHost = rememberedHost as MessageHostState

            // Created once with EmptyCoroutineContext through Effects.createCompositionScope. The
            // dialog content receives it together with the message host.
            var rememberedScope = composerImpl.rememberedValue()
            if (rememberedScope === empty) {
                rememberedScope = Effects.createCompositionScope(EmptyCoroutineContext, composerImpl)
                composerImpl.updateRememberedValue(rememberedScope)
            }
            val coroutateScope = rememberedScope as CoroutineScope

            val stopEvent = Lifecycle.Event.ON_STOP
            // The stop callback is rebuilt whenever the activity or the model instance changes.
            // This keeps the callback given to the ON_STOP effect pointing at the current model.
            val stopChanged = composerImpl.changedInstance(this) or composerImpl.changedInstance(model)
            var onStop = composerImpl.rememberedValue()
            if (stopChanged || onStop === empty) {
                onStop = ActivityCallback(27, this, model)
                composerImpl.updateRememberedValue(onStop)
            }
            LifecycleEffects.lifecycleEventEffect(stopEvent, null, onStop as Function0<*>, composerImpl, 6)

            // Reading intentState here makes this group depend on it. The event value is the key
            // passed to Effects.launchedEffect, together with a SuspendActivityBlock built from
            // this activity and the model.
            val newIntent = intentState.value
            val intentEffectChanged = composerImpl.changedInstance(this) or composerImpl.changedInstance(model)
            var intentEffect = composerImpl.rememberedValue()
            if (intentEffectChanged || intentEffect === empty) {
                intentEffect = SuspendActivityBlock(this, model, null, 9)
                composerImpl.updateRememberedValue(intentEffect)
            }
            Effects.launchedEffect(composerImpl, newIntent, intentEffect as Function2<*, *, *>)

            // The callbacks wrap a ModelLambda over the model and are rebuilt only when the model
            // changes. BodyContent receives them.
            val modelChanged = composerImpl.changed(model)
            var rememberedCallbacks = composerImpl.rememberedValue()
            if (modelChanged || rememberedCallbacks === empty) {
                val navigate = ModelLambda(model, 1)
                rememberedCallbacks = NavigationCallbacks(navigate)
                composerImpl.updateRememberedValue(rememberedCallbacks)
            }
            val navigationCallbacks = rememberedCallbacks as NavigationCallbacks

            // Tablet mode comes from the R.bool.is_tablet resource, read through the composition's
            // resources. Window size only shapes the panes once tablet mode is on.
            val isTablet = (composerImpl.consume(CompositionLocals.localResources) as Resources).getBoolean(R.bool.is_tablet)
            val tabletPaneState: TabletPaneState?
            if (isTablet) {
                composerImpl.startReplaceGroup(125588888)
                val paneDefault = PaneDefaults.defaultValue
                val adaptiveInfo = AdaptiveInfo.currentWindowAdaptiveInfo(true, composerImpl)
                val sizeClass = adaptiveInfo.windowSizeClass
                val posture = adaptiveInfo.windowPosture
                val widthDp = sizeClass.minWidthDp
                val noSpacer = 0.0f
                val preferredPaneWidth: Float
                val maxPanes: Int
                // minWidthDp is compared with exact values. A width of 0 or 600 gives one pane of
                // preferred width 360, and 840 gives two panes of 360. Any other width, for
                // example 1200, gives three panes of 412.
                if (DpUtils.dpEquals(widthDp, 0.0f) || DpUtils.dpEquals(widthDp, 600.0f)) {
                    preferredPaneWidth = 360.0f
                    maxPanes = 1
                } else if (DpUtils.dpEquals(widthDp, 840.0f)) {
                    preferredPaneWidth = 360.0f
                    maxPanes = 2
                } else {
                    maxPanes = 3
                    preferredPaneWidth = 412.0f
                }
                val isTabletop = posture.isTabletop
                val hinges = posture.hingeList
                // A vertical spacer of 24 is used in tabletop posture, or when only one pane fits
                // and minHeightDp equals exactly 900. Every other case gets 0.
                val verticalSpacer = if (isTabletop || maxPanes == 1 && DpUtils.dpEquals(sizeClass.minHeightDp, 900.0f)) 24.0f else noSpacer
                // Bounds of hinges that split and hide content
                val excludedBounds = ArrayList<HingeBounds>()
                for (hinge in hinges as List<HingeInfo>) {
                    // Only hinges that both separate and occlude add their bounds. A fold that
                    // separates without occluding adds nothing, and an empty hinge list leaves
                    // excludedBounds empty.
                    val bounds = if (hinge.isSeparating && hinge.isOccluding) hinge.bounds else null
                    if (bounds != null) {
                        excludedBounds.add(bounds)
                    }
                }
                // Combines the pane count, vertical spacer, preferred width and excluded hinge
                // bounds computed above with the fixed values 0, 1 and 420.
                val directive = ScaffoldDirective(maxPanes, 0.0f, 1, verticalSpacer, preferredPaneWidth, 420.0f, excludedBounds)
                // The expansion state gets a single anchor at 0.5.
                val expansionState = NavigationUtils.rememberExpansionState(
                    null,
                    listOf(ExpansionAnchor(0.5f)),
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    384,
                    57,
                )
                val paneMotion = PaneMotionDefaults.motion
                val fade = TransitionDefaults.fade
                val hidden = HiddenTransition(fade)
                val instant = TransitionSpecs.instant
                // Uses the instant spec in the first and third positions and the fade-based hidden
                // transition in the middle.
                val transitions = PaneTransitions(instant, hidden, instant)
                // The controller is rebuilt when the directive or the transitions change. The
                // false and "PopLatest" terms are constants, so they only count as changed on the
                // first pass.
                val directiveChanged = composerImpl.changedBoolean(false) or composerImpl.changed("PopLatest") or
                    composerImpl.changed(directive) or composerImpl.changed(transitions)
                var rememberedController = composerImpl.rememberedValue()
                if (directiveChanged || rememberedController === empty) {
                    rememberedController = PaneScaffoldController(directive, transitions, expansionState)
                    composerImpl.updateRememberedValue(rememberedController)
                }
                val scaffoldController = rememberedController as PaneScaffoldController
                val controllerChanged = composerImpl.changed(scaffoldController)
                var rememberedTabletState = composerImpl.rememberedValue()
                // The tablet state wraps the controller and is rebuilt whenever a new controller
                // is created.
                if (controllerChanged || rememberedTabletState === empty) {
                    rememberedTabletState = TabletPaneState(scaffoldController)
                    composerImpl.updateRememberedValue(rememberedTabletState)
                }
                tabletPaneState = rememberedTabletState as TabletPaneState
                composerImpl.endGroup(false)
            } else {
                // This empty group stands in for the tablet group, so switching between phone and
                // tablet replaces the group instead of misreading slots. On phones tabletPaneState
                // stays null.
                composerImpl.startReplaceGroup(125660095)
                composerImpl.endGroup(false)
                tabletPaneState = null
            }

            // Content registered for each destination type
            composerImpl.startReplaceGroup(-411582683)
            // Collects one registration per destination class. The EntryResolver below is built
            // from it.
            val entryRegistry = EntryRegistryBuilder(17)

            // Metadata lambdas that capture nothing, like this one, are remembered once and never
            // rebuilt.
            var sectionListMetadata = composerImpl.rememberedValue()
            if (sectionListMetadata === empty) {
                sectionListMetadata = StaticLambda(14)
                composerImpl.updateRememberedValue(sectionListMetadata)
            }
            // Content lambdas are remembered under fixed keys through
            // ComposableLambdas.rememberLambda. Each DestinationContent captures the model and
            // this activity together with its own index.
            val sectionListContent = ComposableLambdas.rememberLambda(-1352415267, composerImpl, DestinationContent(model, this, 2))
            entryRegistry.register(SectionListDestination::class, EntryTransition.sectionList, sectionListMetadata as Function1<*, *>, sectionListContent)

            var sectionDetailMetadata = composerImpl.rememberedValue()
            if (sectionDetailMetadata === empty) {
                sectionDetailMetadata = StaticLambda(15)
                composerImpl.updateRememberedValue(sectionDetailMetadata)
            }
            val sectionDetailContent = ComposableLambdas.rememberLambda(676285992, composerImpl, DestinationContent(model, this, 3))
            entryRegistry.register(SectionDetailDestination::class, EntryTransition.sectionDetail, sectionDetailMetadata as Function1<*, *>, sectionDetailContent)

            var infoMetadata = composerImpl.rememberedValue()
            if (infoMetadata === empty) {
                infoMetadata = StaticLambda(16)
                composerImpl.updateRememberedValue(infoMetadata)
            }
            val infoContent = ComposableLambdas.rememberLambda(1370072861, composerImpl, ModelContent(model, 0))
            entryRegistry.register(InfoDestination::class, EntryTransition.info, infoMetadata as Function1<*, *>, infoContent)

            // Metadata lambdas that capture the model are rebuilt whenever the model instance
            // changes; the same check repeats for flags, config, logs and storage.
            val toolsChanged = composerImpl.changedInstance(model)
            var toolsMetadata = composerImpl.rememberedValue()
            if (toolsChanged || toolsMetadata === empty) {
                toolsMetadata = ModelLambda(model, 2)
                composerImpl.updateRememberedValue(toolsMetadata)
            }
            val toolsContent = ComposableLambdas.rememberLambda(-1047111805, composerImpl, DestinationContent(model, this, 4))
            entryRegistry.register(ToolsDestination::class, EntryTransition.tools, toolsMetadata as Function1<*, *>, toolsContent)

            val flagsChanged = composerImpl.changedInstance(model)
            var flagsMetadata = composerImpl.rememberedValue()
            if (flagsChanged || flagsMetadata === empty) {
                flagsMetadata = ModelLambda(model, 3)
                composerImpl.updateRememberedValue(flagsMetadata)
            }
            val flagsContent = ComposableLambdas.rememberLambda(1424901844, composerImpl, DestinationContent(model, this, 7))
            entryRegistry.register(FlagsDestination::class, EntryTransition.flags, flagsMetadata as Function1<*, *>, flagsContent)

            val configChanged = composerImpl.changedInstance(model)
            var configMetadata = composerImpl.rememberedValue()
            if (configChanged || configMetadata === empty) {
                configMetadata = ModelLambda(model, 4)
                composerImpl.updateRememberedValue(configMetadata)
            }
            val configContent = ComposableLambdas.rememberLambda(1454318736, composerImpl, DestinationContent(model, this, 8))
            entryRegistry.register(ConfigDestination::class, EntryTransition.config, configMetadata as Function1<*, *>, configContent)

            val logsChanged = composerImpl.changedInstance(model)
            var logsMetadata = composerImpl.rememberedValue()
            if (logsChanged || logsMetadata === empty) {
                logsMetadata = ModelLambda(model, 5)
                composerImpl.updateRememberedValue(logsMetadata)
            }
            val logsContent = ComposableLambdas.rememberLambda(-640629344, composerImpl, DestinationContent(model, this, 0))
            entryRegistry.register(LogsDestination::class, EntryTransition.logs, logsMetadata as Function1<*, *>, logsContent)

            val storageChanged = composerImpl.changedInstance(model)
            var storageMetadata = composerImpl.rememberedValue()
            if (storageChanged || storageMetadata === empty) {
                storageMetadata = ModelLambda(model, 0)
                composerImpl.updateRememberedValue(storageMetadata)
            }
            val storageContent = ComposableLambdas.rememberLambda(251820308, composerImpl, DestinationContent(model, this, 1))
            entryRegistry.register(StorageDestination::class, EntryTransition.storage, storageMetadata as Function1<*, *>, storageContent)

            // Dialog destinations are registered without an EntryTransition. They use two
            // capture-free functions, each remembered once.
            var dialogMetadata = composerImpl.rememberedValue()
            if (dialogMetadata === empty) {
                dialogMetadata = StaticLambda(12)
                composerImpl.updateRememberedValue(dialogMetadata)
            }
            var dialogProperties = composerImpl.rememberedValue()
            if (dialogProperties === empty) {
                dialogProperties = StaticLambda(13)
                composerImpl.updateRememberedValue(dialogProperties)
            }
            // Dialog content is the only registered content that captures the coroutine scope and
            // the message host.
            val dialogContent = ComposableLambdas.rememberLambda(1781979626, composerImpl, DialogContent(model, coroutateScope, messageHost, 2))
            entryRegistry.register(DialogDestination::class, dialogMetadata as Function1<*, *>, dialogProperties as Function1<*, *>, dialogContent)

            // The map handed to EntryResolver is a fresh LinkedHashMap on each execution of this
            // block, not a remembered one.
            val resolvedEntries = LinkedHashMap<Any?, Any?>()
            val entryResolver = EntryResolver(22, entryRegistry, resolvedEntries)
            composerImpl.endGroup(false)

            // Decorated entries of every section's back stack
            composerImpl.startReplaceGroup(-411457854)
            // For each section's back stack, this builds three decorators and the resolved entry
            // list, then returns the decorated result under the same key taken from
            // model.backStacks.
            val bindingMap = model.backStacks.mapValues { entry ->
                val backStack = entry.value as DestinationBackStack<DevSettingsDestination>
                // Each back stack gets its own state holder, and the saveable decorator is rebuilt
                // when that holder changes.
                val stateHolder = SaveableStates.rememberStateHolder(composerImpl)
                val holderChanged = composerImpl.changed(stateHolder)
                var rememberedSaveableDecorator = composerImpl.rememberedValue()
                if (holderChanged || rememberedSaveableDecorator === empty) {
                    val holderLambda = HolderLambda(23, stateHolder)
                    val holderContent = DecoratorContent(10, stateHolder)
                    val holderBlock = ComposableBlock(holderContent, -1320822745, true)
                    rememberedSaveableDecorator = SaveableDecorator(holderLambda, holderBlock)
                    composerImpl.updateRememberedValue(rememberedSaveableDecorator)
                }
                val saveableDecorator = rememberedSaveableDecorator as SaveableDecorator

                // A ViewModelStoreOwner must be present in the composition. If ErrorHelpers.fail
                // returns, the return inside the inline mapValues exits DevSettingsContent itself
                // and nothing below runs.
                val owner = ViewModelOwners.current(composerImpl)
                if (owner == null) {
                    ErrorHelpers.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return
                }
                NavHelpers.prepare()
                val defaultArgs = SharedUtils.bundleOf(Arrays.copyOf(arrayOf<Pair<String, Any?>>(), 0))
                val extras = UiHelpers.defaultExtras(owner)
                // Uses the owner's default factory when the owner offers one, and
                // NewInstanceFactory otherwise.
                val factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory.instance
                // The store is keyed by the owner and the composite key hash at this point of the
                // composition, and is rebuilt when either changes.
                val keyHash = composerImpl.compositeKeyHash
                val storeChanged = composerImpl.changed(owner) or composerImpl.changed(keyHash)
                var rememberedStore = composerImpl.rememberedValue()
                if (storeChanged || rememberedStore === empty) {
                    rememberedStore = ScopedViewModelStore(owner, keyHash, defaultArgs, extras, factory)
                    composerImpl.updateRememberedValue(rememberedStore)
                }
                val viewModelStore = rememberedStore as ScopedViewModelStore

                val lifecycle = (composerImpl.consume(LifecycleLocals.localOwner) as LifecycleOwner).lifecycle
                // The observer is rebuilt when the store or the lifecycle instance changes. The
                // disposable effect is keyed on both, so a new pair disposes the old effect.
                val observerChanged = composerImpl.changedInstance(viewModelStore) or composerImpl.changedInstance(lifecycle)
                var observer = composerImpl.rememberedValue()
                if (observerChanged || observer === empty) {
                    observer = DualCaptureLambda(19, viewModelStore, lifecycle)
                    composerImpl.updateRememberedValue(observer)
                }
                Effects.disposableEffect(viewModelStore, lifecycle, observer as Function1<*, *>, composerImpl)

                val viewModelStoreChanged = composerImpl.changed(viewModelStore)
                var rememberedViewModelDecorator = composerImpl.rememberedValue()
                if (viewModelStoreChanged || rememberedViewModelDecorator === empty) {
                    val storeLambda = StoreLambda(17, viewModelStore)
                    val storeContent = DecoratorContent(18, viewModelStore)
                    val storeBlock = ComposableBlock(storeContent, -1481256515, true)
                    rememberedViewModelDecorator = ViewModelDecorator(storeLambda, storeBlock)
                    composerImpl.updateRememberedValue(rememberedViewModelDecorator)
                }
                val viewModelDecorator = rememberedViewModelDecorator as ViewModelDecorator

                val decoratorModelChanged = composerImpl.changed(model)
                var rememberedModelDecorator = composerImpl.rememberedValue()
                if (decoratorModelChanged || rememberedModelDecorator === empty) {
                    val modelContent = ModelContent(model, 1)
                    val modelBlock = ComposableBlock(modelContent, 1571834295, true)
                    rememberedModelDecorator = EntryDecorator(modelBlock)
                    composerImpl.updateRememberedValue(rememberedModelDecorator)
                }
                // Decorators are listed in this order: saveable state, then ViewModel store, then
                // the model decorator.
                val decorators = listOf<EntryDecorator>(saveableDecorator, viewModelDecorator, rememberedModelDecorator as EntryDecorator)

                // toList takes a copy that is compared with the previous snapshot. A push from [A]
                // to [A, B] is a change, so both entries are resolved again.
                val snapshot = backStack.toList()
                val stateList = backStack.stateList
                val snapshotChanged = composerImpl.changed(snapshot)
                var rememberedEntries = composerImpl.rememberedValue()
                if (snapshotChanged || rememberedEntries === empty) {
                    val entries = ArrayList<DestinationEntry>(stateList.size)
                    rememberedEntries = entries
                    // Destinations are resolved by index from 0 to size - 1, so entries keep
                    // back-stack order. An empty stack gives an empty list.
                    val count = stateList.size
                    for (index in 0 until count) {
                        entries.add(entryResolver.invoke(backStack[index]) as DestinationEntry)
                    }
                    composerImpl.updateRememberedValue(rememberedEntries)
                }
                EntryDecorations.rememberDecorated(rememberedEntries as List<*>, decorators, composerImpl, 0)
            }
            composerImpl.endGroup(false)

            // The stack of the model's current section decides what the top bar shows.
            val selectedSection = NavHelpers.backStackFor(model.currentSection(), model.backStacks) as DestinationBackStack<DevSettingsDestination>
            // Dialog destinations are drawn above the destination they belong to
            val selectedDestination = selectedSection.last { it !is DialogDestination }
            // This is true when the selected destination equals the start destination of its own
            // section. TopBarContent receives the flag.
            val isRootDestination = selectedDestination == SharedUtils.sectionOf(selectedDestination).startDestination
            val contentInsets = InsetsSpec(0)
            val backgroundColor = (composerImpl.consume(ThemeLocals.colors) as AppColors).palette.background
            // BodyContent receives the model, the callbacks, the tablet pane state (null on
            // phones), the decorated entries per section, the tablet flag and the message host.
            // The background comes from the theme palette.
            UiHelpers.scaffold(
                null,
                ComposableLambdas.rememberLambda(-1440349629, composerImpl, TopBarContent(selectedDestination, isRootDestination, this, model)),
                null,
                null,
                null,
                0,
                backgroundColor,
                0L,
                contentInsets,
                ComposableLambdas.rememberLambda(
                    -574429160,
                    composerImpl,
                    BodyContent(model, navigationCallbacks, tabletPaneState, bindingMap, isTablet, messageHost),
                ),
                composerImpl,
                805306416,
                189,
            )
        } else {
            // Skipping reuses everything this group stored earlier without reading any state.
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // Registers how to run this function again on its own: the same activity and the
            // original changed flags, wrapped in ScreenLambda with index 1.
            restartScope.updateScope(ScreenLambda(this, changed, 1))
        }
    }

    /**
     * Updates system bars from the theme's primary background, using the same dirty-flag test as
     * DevSettingsContent. A luminance above 0.5 counts as light: 0.8 gives true, while exactly 0.5
     * gives false.
     */
    fun SystemBarsEffect(composer: Composer, changed: Int) {
        val composerImpl = composer
        composerImpl.startRestartGroup(749606596)
        val dirty = (if (composerImpl.changedInstance(this)) 4 else 2) or changed
        var isLightBackground = true
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val view = composerImpl.consume(CompositionLocals.localView) as View
            if (!(ColorMath.luminance(ThemeColorsProvider.colorsFor(ColorVariant.PRIMARY, composerImpl).colors.background) > 0.5f)) {
                isLightBackground = false
            }
            // The updater is rebuilt when the activity, the view or the light flag changes. It is
            // handed to Effects.sideEffect on every execution of the body.
            val effectChanged = composerImpl.changedInstance(this) or composerImpl.changedInstance(view) or
                composerImpl.changedBoolean(isLightBackground)
            var updateBars = composerImpl.rememberedValue()
            if (effectChanged || updateBars === ComposerConstants.empty) {
                updateBars = SystemBarsUpdater(0, this, view, isLightBackground)
                composerImpl.updateRememberedValue(updateBars)
            }
            Effects.sideEffect(updateBars as Function0<*>, composerImpl)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // Restarts this function through ScreenLambda with index 3 and the original flags.
            restartScope.updateScope(ScreenLambda(this, changed, 3))
        }
    }

    /**
     * Valid only after onCreate has assigned viewModelFactory.
     */
    fun viewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Deep links are parsed only on a fresh start. On recreation, restoring state is left to
        // the saveable back stacks.
        val dl = if (savedInstanceState == null) NavigationUtils.destinationsFrom(intent) else null
        deepLinkDestinations = dl
        // The result is RESTORE when recreated, and DEEPLINK on a fresh start with parsed
        // destinations. A fresh launch whose intent yields null gives NAVIGATION.
        launchSource = if (savedInstanceState != null) LaunchSource.RESTORE else if (dl != null) LaunchSource.DEEPLINK else LaunchSource.NAVIGATION
        // Only a MorningApplication can supply the component. Any other application context falls
        // through to Failures.illegalState at the end, and no content is set.
        val morningApp = applicationContext as? MorningApplication
        if (morningApp != null) {
            val devSettingsComponent = morningApp.devSettingsComponent
            val dependencies = devSettingsComponent.dependenciesProvider.get() as DevSettingsDependencies
            DaggerChecks.checkProvided(dependencies)
            viewModelFactory = ViewModelFactory(4, dependencies)
            component = (devSettingsComponent.dependenciesProvider.get() as DevSettingsDependencies).also { DaggerChecks.checkProvided(it) }

            // Edge-to-edge system bars
            val statusBarStyle = BarStyle(0, 0, DarkModeDetector(29))
            val lightScrim = EdgeToEdgeSupport.defaultLightScrim
            val darkScrim = EdgeToEdgeSupport.defaultDarkScrim
            val navigationBarStyle = BarStyle(lightScrim, darkScrim, DarkModeDetector(29))
            val decorView = window.decorView
            // The controller is chosen once and cached in EdgeToEdgeSupport.impl, so later
            // activities reuse it. SDK 33 gets the Api30 controller, SDK 28 gets Api28, and
            // anything below 28 gets the base SystemBarsController.
            var controller = EdgeToEdgeSupport.impl
            if (controller == null) {
                val sdk = Build.VERSION.SDK_INT
                controller = if (sdk >= 35) {
                    SystemBarsControllerApi35()
                } else if (sdk >= 30) {
                    SystemBarsControllerApi30()
                } else if (sdk >= 29) {
                    SystemBarsControllerApi29()
                } else if (sdk >= 28) {
                    SystemBarsControllerApi28()
                } else {
                    SystemBarsController()
                }
                EdgeToEdgeSupport.impl = controller
            }
            val applier = SystemBarsApplier(controller, statusBarStyle, navigationBarStyle, this, decorView, 1)
            val group = decorView as ViewGroup
            // Adds the hidden listener view once per decor view
            var index = 0
            while (true) {
                if (index >= group.childCount) {
                    val listenerView: View = ConfigurationListenerView(applier, group.context)
                    listenerView.tag = controller
                    listenerView.visibility = View.GONE
                    listenerView.setWillNotDraw(true)
                    group.addView(listenerView)
                    break
                }
                val next = index + 1
                val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
                if (child.tag is SystemBarsController) {
                    break
                }
                index = next
            }
            // Applies the bar styles right away instead of waiting for the listener view. After
            // that, the cutout mode is set on the window.
            applier.run()
            controller.applyCutoutMode(window)

            // Runs after the bar setup and the field assignments, and before any content is set.
            super.onCreate(savedInstanceState)
            // The root content calls back into this activity through ScreenLambda with index 0.
            val content = ComposableBlock(ScreenLambda(this, 0), 1373652547, true)
            val layoutParams = ComposeContentDefaults.layoutParams
            // If the content frame's first child is already a ComposeView, only its content is
            // replaced, and onCreate returns without adding another view.
            val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
            if (existingView != null) {
                existingView.setParentCompositionContext(null)
                existingView.setContent(content)
                return
            }
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val contentDecorView = window.decorView
            // The decor view is tagged with this activity as lifecycle, ViewModel store and
            // saved-state owner only where none is found. This happens before setContentView
            // attaches the ComposeView, so the composition can find these owners.
            if (ViewTreeLifecycle.findOwner(contentDecorView) == null) {
                contentDecorView.setTag(com.appsflyer.R.id.view_tree_lifecycle_owner, this)
            }
            if (ViewTreeViewModelStore.findOwner(contentDecorView) == null) {
                contentDecorView.setTag(com.appsflyer.R.id.view_tree_view_model_store_owner, this)
            }
            if (ViewTreeSavedState.findOwner(contentDecorView) == null) {
                contentDecorView.setTag(com.appsflyer.R.id.view_tree_saved_state_registry_owner, this)
            }
            setContentView(composeView, layoutParams)
            return
        }
        // Reached only when the application context is not a MorningApplication.
        Failures.illegalState(applicationContext, "DevSettingsComponentProvider not implemented: ")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest launch.
        setIntent(intent)
        val dl = NavigationUtils.destinationsFrom(intent)
        // Only an intent that yields destinations updates intentState. An intent without them
        // leaves the screen as it is.
        if (dl != null) {
            val state = intentState
            val value = DeepLinkEvent(dl)
            state.value = value
        }
    }
}
