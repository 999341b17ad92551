/*
 * Acts as a two-argument function whose body is picked by caseId, with captured holding the one
 * object that case casts and uses. Most cases are composable bodies that take the Composer as p1
 * and change flags as p2, and either render or skip. Others compare an old value in p1 with a new
 * one in p2 (a configuration or a user state) and act only when a watched field differs. A few
 * ignore both arguments and launch a coroutine job. Every case returns Unit except 2 (a Boolean),
 * 7 (a modifier) and 10 (the held text), and a captured object of the wrong type fails at the
 * first cast.
 */
package unnamed

import android.graphics.RectF

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

import com.torralio.morning.analytics.PremiumStatusChangedSource
import com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity

import fr.torralio.user.favorite.FavoritesSyncManagerImpl

// The cases of the merged MultiCaseLambda whose callers and targets are not in the build (case 19,
// the app settings screen, is built there). Kept here, out of the build, as they were.
//
// Dispatches to one of several captured lambda bodies selected by caseId.
class MultiCaseLambdaOtherKinds(val caseId: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts and drops a leading marker, so both constructors build the same instance from caseId
     * and captured.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once per call; cases 13 and 24 compare remembered slots against this sentinel to
        // tell an empty slot from a stored lambda.
        val empty = ComposerDefaults.empty
        val caseId = this.caseId
        val captured = this.captured
        // caseId 19 has no branch here and, like any other unmatched id, reaches else.
        when (caseId) {
            0 -> {
                val captured0 = captured as ContentView
                val flags = p2 as Int
                val composer = p1 as Composer
                // The low two bits of flags drive the test: bit 0 is passed as is, and the second
                // argument is false only when those bits equal 2, so flags 2 gives (0, false) and
                // flags 3 gives (1, true); on false, skipGroup runs instead of the body.
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    captured0.render(composer, 0)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            1 -> {
                val captured0 = captured as AmplitudeToggle
                val configuration = p1 as Configuration?
                val configuration1 = p2 as Configuration?
                val wasEnabled = configuration?.thirdParties?.amplitude?.enabled == true
                val isEnabled = configuration1?.thirdParties?.amplitude?.enabled == true
                // setEnabled runs only on a transition: null to enabled calls setEnabled(true),
                // while enabled to enabled does nothing.
                if (wasEnabled != isEnabled) {
                    captured0.setEnabled(isEnabled)
                }
                return Unit
            }
            2 -> {
                val captured0 = captured as RectComparison
                val rect1 = p1 as RectF
                val rect2 = p2 as RectF
                val bounds1 = RectConversions.toBounds(rect1)
                val bounds2 = RectConversions.toBounds(rect2)
                // Mode 20 asks whether the two bounds overlap; every other mode asks whether the
                // first rectangle's center lies inside the second, so this case returns a Boolean,
                // not Unit.
                return when (captured0.mode) {
                    20 -> bounds1.overlaps(bounds2)
                    else -> bounds2.containsPoint(bounds1.center())
                }
            }
            3 -> {
                val captured0 = captured as AppWorkflowManagerImpl
                // Both arguments are ignored; each call launches a fresh WorkflowLambda job in the
                // manager's scope.
                SharedHelpers.launchJob(captured0.scope, null, null, WorkflowLambda(captured0, null, 1), 3)
                return Unit
            }
            4 -> {
                val captured0 = captured as MainActivity
                val oldState = p1 as UserState
                val newState = p2 as UserState
                // Only a change in premiumStatus is reported, always with the MAIN source; other
                // state changes pass silently.
                if (oldState.premiumStatus() != newState.premiumStatus()) {
                    captured0.analyticsTracker().trackPremiumStatusChanged(PremiumStatusChangedSource.MAIN)
                }
                return Unit
            }
            5 -> {
                val captured0 = captured as PasswordSettingsFragment
                val flags = p2 as Int
                val composer = p1 as Composer
                // Same render-or-skip test as case 0.
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    val mode = (captured0.userSettingsService as UserSettingsServiceImpl).displayMode()
                    val maxWidth = (captured0.settingsConfiguration as SettingsConfigurationImpl).maxWidth()
                    // A null maxWidth leaves the width null; otherwise it is converted with toDp
                    // and wrapped in DpValue before it reaches titledScreen.
                    val width = if (maxWidth != null) DpValue(ComposeUtils.toDp(maxWidth)) else null
                    ScreenScaffolds.titledScreen(
                        mode, "Changer le mot de passe",
                        width, null, null, PasswordSettingsContent.content, composer, 196608, 24
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // p2 is ignored; the view draws its content with updateChanged(1) as flags, the same
            // pattern cases 9, 15, 16, 18 and 25 follow.
            6 -> {
                (captured as ComposeView).Content(p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            7 -> {
                val composer = captured as UiComposer
                val accumulated = p1 as UiModifier
                var element: UiModifier = p2 as UiModifierElement
                // Plain elements are chained unchanged; a composed element is first built by
                // calling its factory with the empty modifier, the composer and 0, then
                // materialized, so the chain receives the built modifier instead of the factory.
                if (element is ComposedUiModifier) {
                    val factory = element.factory as Function3<Any?, Any?, Any?, Any?>
                    element = ComposeUtils.materializeModifier(
                        composer,
                        factory.invoke(EmptyUiModifier.instance, composer, 0) as UiModifier
                    )
                }
                return accumulated.then(element)
            }
            8 -> {
                val captured0 = captured as SlotReleaseTracker
                // The three type checks are independent, so an object that is a NodeLifecycle, a
                // ReleasableSlot and a ForgettableSlot gets all three treatments in this order.
                // releasedNodes is created on first use and stored back on the tracker, while
                // nodeCallbacks must already exist.
                if (p2 is NodeLifecycle) {
                    ((captured0.releasedNodes as NodeSet?) ?: NodeSet().also {
                        captured0.releasedNodes = it
                    }).add(p2)
                    (captured0.nodeCallbacks as NodeCallbackList).add(p2)
                }
                if (p2 is ReleasableSlot) {
                    captured0.release(p2)
                }
                if (p2 is ForgettableSlot) {
                    p2.onForgotten()
                }
                return Unit
            }
            9 -> {
                PanelComposables.renderPanel(captured as PanelState, p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            10 -> {
                val captured0 = captured as TextHolder
                val composer = p1 as Composer
                // The read of text sits inside its own group with a fixed key; the text itself is
                // the return value, not Unit.
                composer.beginGroup(666084174)
                val text = captured0.text
                composer.endGroup(false)
                return text
            }
            11 -> {
                val captured0 = captured as SlotContentHolder
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    // Both branches open a group under different fixed keys and share the endGroup
                    // below, so groups stay balanced whether content is null or not; only a
                    // non-null content is invoked, with the captured padding.
                    val content = captured0.content as Function3<Any?, Any?, Any?, Any?>?
                    if (content == null) {
                        composer.beginGroup(1117801240)
                    } else {
                        composer.beginGroup(590247433)
                        content.invoke(captured0.padding as ContentPadding?, composer, 0)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            12 -> {
                val captured0 = captured as StyleSpec
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    val variant = StyleVariant.Primary
                    val baseStyle = captured0.baseStyle
                    composer.beginGroup(-1569812260)
                    composer.endGroup(false)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            13 -> {
                val captured0 = captured as DevSettingsViewModel
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    // One radio row per DevOption entry in declaration order; a row is selected
                    // when its entry equals the view model's current option.
                    for (option in DevOption.entries) {
                        val isSelected = option == captured0.selectedOption()
                        // or does not short-circuit, so both change checks run on every pass; the
                        // select lambda is rebuilt when either reports a change or the slot is
                        // still empty, and reused otherwise.
                        val changed = composer.changedObject(captured0) or composer.changedInt(option.ordinal)
                        var onSelect = composer.readRemembered()
                        if (changed || onSelect === empty) {
                            onSelect = SelectOptionLambda(26, captured0, option)
                            composer.writeRemembered(onSelect)
                        }
                        SelectableRows.radioRow(
                            isSelected,
                            onSelect as Function0<Unit>,
                            ComposableLambdas.rememberLambda(188812789, composer, OptionLabelLambda(option, 0)),
                            ComposableLambdas.rememberLambda(-1553411052, composer, OptionLabelLambda(option, 1)),
                            null, null, false, composer, 3456
                        )
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            14 -> {
                val captured0 = captured as SectionModel
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    SharedHelpers.renderSection(captured0, null, null, composer, 0, 6)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            15 -> {
                ItemComposables.renderCard(captured as CardModel, p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            16 -> {
                ItemComposables.renderListItem(captured as ListItemModel, p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            17 -> {
                val captured0 = captured as GridScreen
                val layout = captured0.layout
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    val grid = layout.grid
                    val columns = grid.columns
                    val rows = grid.rows
                    // The style map pairs the primary slot with the header value and the secondary
                    // slot with the first entry's value; columns, spacing and rows come from the
                    // captured layout.
                    val style = ComposeUtils.buildStyle(
                        columns, layout.spacing,
                        MapBuilders.mapOfPairs(
                            KeyValuePair(StyleSlot.primary, captured0.header.value),
                            KeyValuePair(StyleSlot.secondary, (ListHelpers.firstItem(captured0.entries) as ListEntry).value)
                        ),
                        rows
                    )
                    // The two slot lambdas differ only by their index, 0 and 1, and are remembered
                    // under separate keys.
                    LayoutComposables.renderGrid(
                        layout.grid, style,
                        ComposableLambdas.rememberLambda(-820215022, composer, GridSlotLambda(captured0, 0)),
                        ComposableLambdas.rememberLambda(-118280429, composer, GridSlotLambda(captured0, 1)),
                        null, layout.padding, composer, 3456
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            18 -> {
                (captured as SectionView).render(p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            20 -> {
                val captured0 = captured as DragTracker
                val scope = p1 as InputScope
                val position = p2 as Float
                // The input is consumed before the value of p2 is stored as the tracker's
                // position.
                scope.consume()
                captured0.position = position
                return Unit
            }
            21 -> {
                val captured0 = captured as RefreshViewModel
                SharedHelpers.launchJob(ViewModelScopes.scopeOf(captured0), null, null, RefreshLambda(captured0, null, 1), 3)
                return Unit
            }
            22 -> {
                val manager = (captured as EmbeddedContentConfigObserver).manager
                // Any earlier refresh job is cancelled before the new one is launched and stored,
                // so a later change supersedes an earlier one.
                manager.refreshJob?.cancel(null)
                manager.refreshJob = SharedHelpers.launchJob(manager.scope, null, null, EmbeddedContentLambda(manager, false, null), 3)
                return Unit
            }
            23 -> {
                val captured0 = captured as FavoritesSyncManagerImpl
                val oldState = p1 as UserState
                val newState = p2 as UserState
                // Only a userId change triggers a sync; each trigger builds a new scope on the
                // holder's dispatcher instead of reusing one.
                if (oldState.userId != newState.userId) {
                    SharedHelpers.launchJob(
                        ScopeFactory.create(DispatcherHolder.dispatcher), null, null,
                        FavoritesSyncLambda(captured0, null, 7), 3
                    )
                }
                return Unit
            }
            24 -> {
                val captured0 = captured as LastStepFragment
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    val viewModel = captured0.viewModel
                    // The view model state is observed through the composer, and that state is
                    // handed to the content lambda.
                    val stepState = FlowStates.observe(viewModel.state, composer)
                    val mode = (captured0.userSettingsService as UserSettingsServiceImpl).displayMode()
                    // onBack is cached in the composer like the select lambda in case 13: rebuilt
                    // when the fragment changed or the slot is empty.
                    val changed = composer.changedObject(captured0)
                    var onBack = composer.readRemembered()
                    if (changed || onBack === empty) {
                        onBack = LastStepBackLambda(captured0, 0)
                        composer.writeRemembered(onBack)
                    }
                    NavigationScaffolds.backableScreen(
                        mode,
                        "Dernière étape",
                        null, null, onBack as Function0<Unit>,
                        ComposableLambdas.rememberLambda(450242014, composer, ScreenContentLambda(9, captured0, stepState)),
                        composer, 196608, 12
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            25 -> {
                (captured as OverlayView).render(p1 as UiComposer, ComposeFlags.updateChanged(1))
                return Unit
            }
            26 -> {
                val captured0 = captured as SubscriptionRefresher
                val configuration = p1 as Configuration?
                val configuration1 = p2 as Configuration?
                if (!(configuration?.subscriptionOffers() == configuration1?.subscriptionOffers()
                            && configuration?.isSubscriptionEnabled() == configuration1?.isSubscriptionEnabled()
                            && configuration?.subscription?.kiosk == configuration1?.subscription?.kiosk
                            && configuration?.application?.urls?.purchaseUrl == configuration1?.application?.urls?.purchaseUrl)
                ) {
                    captured0.refresh()
                }
                return Unit
            }
            27 -> {
                val captured0 = captured as List<*>
                val flags = p2 as Int
                val composer = p1 as Composer
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    // Each function in the list gets its own node, in list order; an empty list
                    // emits nothing.
                    val size = captured0.size
                    for (index in 0 until size) {
                        val function = captured0[index] as Function2<Any?, Any?, Any?>
                        // The key hash is read before the node opens and is then written into the
                        // node through setKeyHash.
                        val hashCode = composer.compoundKeyHash.hashCode()
                        val nodeConstructor = NodeFactories.nodeConstructor
                        composer.beginNode()
                        // While inserting, a node is created from the constructor; otherwise the
                        // existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.reuseNode()
                        }
                        LayoutComposables.applyUpdate(composer, hashCode, NodeFactories.setKeyHash)
                        function.invoke(composer, 0)
                        // endGroup(true) closes the node opened by beginNode, after the function
                        // has emitted its content into it.
                        composer.endGroup(true)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            28 -> {
                (captured as UserAwareComponent).onUserChanged()
                return Unit
            }
            else -> {
                (captured as GestureHandler).handleDelta((p2 as DeltaValue).value)
                return Unit
            }
        }
    }
}
