/*
 * Packs many small Compose content bodies and callbacks into one Function2 object: a caller builds
 * it with a branch number and two captured values, and later calls invoke with two runtime
 * arguments, usually a composer and a changed-flags Int. Branches that take flags check them
 * through shouldExecute and otherwise call skipToGroupEnd. Branch 6 builds a branch-7 instance of
 * this same class during measurement, so the two cooperate. The remaining branches draw text,
 * cards, settings screens and context menus, handle a drag event, or record a content-capture
 * item. Instances hold no mutable state. Each call reads only the three final fields and its
 * arguments.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.ComposeView
import com.torralio.morning.R
import kotlin.Function0
import kotlin.Function1
import kotlin.Function2
import kotlin.Function4
import kotlin.Unit

/**
 * Shared two-argument lambda; [switchId] selects which body runs with the two captured values.
 */
class ComposeContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. The values 0 to 28 each have their own branch, and any other
     * value, including a negative one, runs the final else branch. It is fixed at construction, so
     * one instance always runs the same body.
     */
    @JvmField
    val switchId: Int

    /**
     * capturedValue and capturedOther take whatever the chosen branch expects, and their types are
     * not checked when the object is built. A mismatch shows up only on invoke, when the branch's
     * `as` cast throws. The same holds for p0 and p1, and an `as Int` on a null p1 also throws.
     */
    @JvmField
    val capturedValue: Any?

    @JvmField
    val capturedOther: Any?

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Every branch yields Unit except branch 6, which returns whatever policy.measure returns.
        // Callers of a measure-style instance therefore get a real result, not Unit.
        return when (switchId) {
            // The content-capture callback: p0 is an Int id and p1 the item. The captured state
            // decides whether the manager is involved at all.
            0 -> {
                val state = capturedValue as CaptureState
                val manager = capturedOther as AndroidContentCaptureManager
                val id = p0 as Int
                val item = p1 as ValuedItem
                // The check is by item.key, not by id. An item whose key is already in
                // processedIds causes no call. This branch never adds the key itself, so the same
                // unprocessed key reaches the manager again on every call until something else
                // records it.
                if (!state.processedIds.contains(item.key)) {
                    manager.h(id, item)
                    manager.i.m(Unit)
                }
                Unit
            }
            // A restart body that forwards the captured modifier and content to ContentBox.render.
            // p1 is ignored, and the changed-flags argument is always computed from the constant
            // 1.
            1 -> {
                ContentBox.render(
                    capturedValue as UiModifier,
                    capturedOther as Function2<*, *, *>,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            // Hosts the authentication settings screen inside a ComposeView. The view and the
            // fragment are captured, and the composer and flags arrive per call.
            2 -> {
                val view = capturedValue as ComposeView
                val fragment = capturedOther as AuthenticationSettingsFragment
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                // The low flag bit is passed first, and whether the low two bits differ from 2 is
                // passed second. For flags = 2 that gives (0, false), for flags = 3 it gives (1,
                // true), and for flags = 0 it gives (0, true). When shouldExecute returns false,
                // the group is skipped and nothing below runs.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The composition strategy is set again on each execution, before the theme is
                    // provided. The themed content is a remembered SettingsComposableLambda bound
                    // to the fragment, variant 0.
                    view.setViewCompositionStrategy(CompositionStrategies.LIFECYCLE_BOUND)
                    fragment.settingsThemeConfiguration.provideTheme(
                        ComposeHelpers.rememberLambda(
                            489327413,
                            composer,
                            SettingsComposableLambda(fragment, 0)
                        ),
                        composer,
                        6
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Builds the reading-history filter screen. It sizes the content, reads the current UI
            // state, and then prepares eight remembered callbacks before rendering.
            3 -> {
                val fragment = capturedValue as AuthenticationSettingsFragment
                val state = capturedOther as SnapshotState<*>
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val configuration = fragment.settingsConfiguration
                    val maxWidth = (configuration as SettingsConfigurationImpl).maxContentWidth()
                    // When maxContentWidth() returns a value, for example 600, the content is
                    // limited to that width converted with dp. When it returns null, fillMaxWidth
                    // with fraction 1.0 takes the whole available width. The cast on the line
                    // above throws if settingsConfiguration is not a SettingsConfigurationImpl.
                    val modifier = if (maxWidth != null) {
                        SizeModifiers.width(ModifierRoot.INSTANCE, LayoutModifiers.dp(maxWidth))
                    } else {
                        SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, 1.0f)
                    }
                    // state.value is read on every execution, and its cast throws if the state
                    // holds anything but a SettingsUiState.
                    val uiState = state.value as SettingsUiState

                    // rememberedValue takes no key, so the eight blocks below are told apart only
                    // by the order in which they run. Each block must run on every execution in
                    // the same order. Reordering them, or making one conditional, would give a
                    // block another block's cached lambda and break the casts at render. Each
                    // block rebuilds its lambda when the fragment instance changes or when the
                    // slot is still EMPTY.
                    val itemContentChanged = composer.changedInstance(fragment)
                    var itemContent = composer.rememberedValue()
                    if (itemContentChanged || itemContent === RememberSentinel.EMPTY) {
                        itemContent = ItemContentLambda(1, fragment)
                        composer.updateRememberedValue(itemContent)
                    }

                    val headerChanged = composer.changedInstance(fragment)
                    var headerContent = composer.rememberedValue()
                    if (headerChanged || headerContent === RememberSentinel.EMPTY) {
                        headerContent = SettingsComposableLambda(fragment, 1)
                        composer.updateRememberedValue(headerContent)
                    }

                    // This block and the next also rebuild when `state` changes, because their
                    // lambdas capture both the fragment and the state. The other six capture only
                    // the fragment.
                    val stateChangeChanged = composer.changedInstance(fragment) or composer.changed(state)
                    var onStateChange = composer.rememberedValue()
                    if (stateChangeChanged || onStateChange === RememberSentinel.EMPTY) {
                        onStateChange = SettingsStateLambda(fragment, state, 0)
                        composer.updateRememberedValue(onStateChange)
                    }

                    val stateUpdateChanged = composer.changedInstance(fragment) or composer.changed(state)
                    var onStateUpdate = composer.rememberedValue()
                    if (stateUpdateChanged || onStateUpdate === RememberSentinel.EMPTY) {
                        onStateUpdate = SettingsStateLambda(fragment, state, 1)
                        composer.updateRememberedValue(onStateUpdate)
                    }

                    val actionChanged = composer.changedInstance(fragment)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === RememberSentinel.EMPTY) {
                        onAction = SettingsActionLambda(fragment, 2)
                        composer.updateRememberedValue(onAction)
                    }

                    val callbackChanged = composer.changedInstance(fragment)
                    var onCallback = composer.rememberedValue()
                    if (callbackChanged || onCallback === RememberSentinel.EMPTY) {
                        onCallback = SettingsCallbackLambda(fragment, 1)
                        composer.updateRememberedValue(onCallback)
                    }

                    val selectChanged = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect === RememberSentinel.EMPTY) {
                        onSelect = SettingsActionLambda(fragment, 0)
                        composer.updateRememberedValue(onSelect)
                    }

                    val dismissChanged = composer.changedInstance(fragment)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === RememberSentinel.EMPTY) {
                        onDismiss = SettingsCallbackLambda(fragment, 2)
                        composer.updateRememberedValue(onDismiss)
                    }

                    val toggleChanged = composer.changedInstance(fragment)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === RememberSentinel.EMPTY) {
                        onToggle = SettingsActionLambda(fragment, 1)
                        composer.updateRememberedValue(onToggle)
                    }

                    // The remembered values are cast to the arities ReadingHistoryFilter expects:
                    // one four-argument item builder, one two-argument header, seven callbacks
                    // taking one argument or none, then the composer and a flag value of 0.
                    ReadingHistoryFilter.render(
                        modifier,
                        uiState,
                        itemContent as Function4<*, *, *, *, *>,
                        headerContent as Function2<*, *, *>,
                        onStateChange as Function1<*, *>,
                        onStateUpdate as Function1<*, *>,
                        onAction as Function1<*, *>,
                        onCallback as Function0<*>,
                        onSelect as Function1<*, *>,
                        onDismiss as Function0<*>,
                        onToggle as Function1<*, *>,
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Draws the ticker's text with the captured style. The semantics lambda is stored once
            // and never rebuilt, because only the EMPTY sentinel triggers its creation.
            4 -> {
                val ticker = capturedValue as FrameTicker
                val style = capturedOther as ImageResource
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === RememberSentinel.EMPTY) {
                        semanticsBlock = LabelStateLambda(23)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val modifier = SemanticsModifiers.semantics(
                        ModifierRoot.INSTANCE,
                        false,
                        semanticsBlock as Function1<*, *>
                    )
                    // The style comes from capturedOther. The other arguments are fixed constants,
                    // so only ticker.text and the style change between calls.
                    BriefCardText.render(
                        ticker.text,
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        style,
                        composer,
                        0,
                        24960,
                        110588
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Renders one action button from the spec's title and the captured click callback. The
            // third constructor always builds this branch.
            5 -> {
                val spec = capturedValue as ActionSpec
                val onClick = capturedOther as Function0<*>
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    ActionButton.render(spec.title, onClick, composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Used as a measure-style lambda: p0 is the subcompose scope and p1 the constraints.
            // It is not a composable body, so no flags check is made.
            6 -> {
                val policy = capturedValue as LayoutMeasurePolicy
                val content = capturedOther as ContentLambda2
                val scope = p0 as SubcomposeScope
                val constraints = p1 as LayoutConstraints
                val constraintsValue = constraints.value
                val constraintsScope = ConstraintsScope(scope, constraintsValue)
                // A new branch-7 instance is made on each measure pass. It wraps the captured
                // content together with a ConstraintsScope built from the current constraints
                // value, so the subcomposed content sees the constraints of this pass.
                val inner = ComposeContentLambda2(7, content, constraintsScope)
                // The content is subcomposed under the slot key Unit. The resulting measurables go
                // to the captured policy with the same constraints value, and the policy's result
                // is returned unchanged.
                policy.measure(
                    scope,
                    scope.subcompose(Unit, ContentLambda2(inner, -431986394, true)),
                    constraints.value
                )
            }
            // The inner body created by branch 6. It calls the captured content with the
            // ConstraintsScope, the composer and a flag value of 0.
            7 -> {
                val content = capturedValue as ContentLambda2
                val constraintsScope = capturedOther as ConstraintsScope
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(constraintsScope, composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }
            // Draws a brief card's string, with text style and padding scaled by card.size. The
            // regular font is used with TextWeight.NORMAL.
            8 -> {
                val card = capturedValue as BriefCardView
                val s = capturedOther as String
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The two sp values step from 15 and 20 for SMALL, to 16 and 21 for MEDIUM or
                    // LARGE, to 17 and 23 for EXTRA_LARGE or EXTRA_EXTRA_LARGE. For example, an
                    // EXTRA_LARGE card gets sp(17) and sp(23). Everything else in the style stays
                    // the same across sizes.
                    val text = when (card.size) {
                        CardSize.SMALL -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(15),
                            TextWeight.NORMAL,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_regular, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(20),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597528
                        )

                        CardSize.MEDIUM, CardSize.LARGE -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(16),
                            TextWeight.NORMAL,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_regular, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(21),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597528
                        )

                        CardSize.EXTRA_LARGE, CardSize.EXTRA_EXTRA_LARGE -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(17),
                            TextWeight.NORMAL,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_regular, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(23),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597528
                        )
                    }
                    // Padding has only two steps. SMALL, MEDIUM and LARGE all get (16, 8, 16, 8),
                    // and EXTRA_LARGE and EXTRA_EXTRA_LARGE get (20, 12, 20, 12). The SMALL arm
                    // therefore duplicates the MEDIUM or LARGE arm.
                    val padding = when (card.size) {
                        CardSize.SMALL -> CardPadding(16f, 8f, 16f, 8f)
                        CardSize.MEDIUM, CardSize.LARGE -> CardPadding(16f, 8f, 16f, 8f)
                        CardSize.EXTRA_LARGE, CardSize.EXTRA_EXTRA_LARGE -> CardPadding(20f, 12f, 20f, 12f)
                    }
                    CardText.render(
                        s,
                        LayoutModifiers.padding(ModifierRoot.INSTANCE, padding),
                        0L,
                        0L,
                        0L,
                        0L,
                        2,
                        false,
                        0,
                        0,
                        text,
                        composer,
                        0,
                        48,
                        63484
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Matches branch 8 in its sizes, padding and CardText call, but uses the medium font,
            // passes null instead of TextWeight.NORMAL, and ends with a different final constant.
            // A size change made to one of the two branches has to be repeated in the other to
            // keep them in step.
            9 -> {
                val card = capturedValue as BriefOpeningCardView
                val s = capturedOther as String
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val text = when (card.size) {
                        CardSize.SMALL -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(15),
                            null,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_medium, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(20),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597532
                        )

                        CardSize.MEDIUM, CardSize.LARGE -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(16),
                            null,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_medium, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(21),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597532
                        )

                        CardSize.EXTRA_LARGE, CardSize.EXTRA_EXTRA_LARGE -> ImageResource(
                            ColorValue.TEXT_PRIMARY,
                            ComposeUtils.sp(17),
                            null,
                            FontFamilies.of(Fonts.create(R.raw.marr_sans_app_medium, null, 14)),
                            0L,
                            0L,
                            0,
                            ComposeUtils.sp(23),
                            null,
                            LineHeightSpec(0, LineAlignments.CENTER, 0),
                            15597532
                        )
                    }
                    val padding = when (card.size) {
                        CardSize.SMALL -> CardPadding(16f, 8f, 16f, 8f)
                        CardSize.MEDIUM, CardSize.LARGE -> CardPadding(16f, 8f, 16f, 8f)
                        CardSize.EXTRA_LARGE, CardSize.EXTRA_EXTRA_LARGE -> CardPadding(20f, 12f, 20f, 12f)
                    }
                    CardText.render(
                        s,
                        LayoutModifiers.padding(ModifierRoot.INSTANCE, padding),
                        0L,
                        0L,
                        0L,
                        0L,
                        2,
                        false,
                        0,
                        0,
                        text,
                        composer,
                        0,
                        48,
                        63484
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Provides a content color taken from a snapshot state, then runs the remembered
            // FormatLambda, which captures the padding, inside that provided value.
            10 -> {
                val state = capturedValue as SnapshotState<*>
                val padding = capturedOther as ContentPadding
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The state must hold a ColorValue, or the cast throws. Its raw value is
                    // wrapped again with fromValue before being provided.
                    val color = ColorValue.fromValue((state.value as ColorValue).value)
                    ComposeHelpers.provideLocal(
                        CompositionLocals.CONTENT_COLOR.provides(color),
                        ComposeHelpers.rememberLambda(-869936862, composer, FormatLambda(padding, 1)),
                        composer,
                        56
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // A restart body for ContentColumn. Unlike the other forwarding branches, it passes
            // the flags and composer first and the modifier and content after them.
            11 -> {
                ContentColumn.render(
                    ComposeUtils.updateChangedFlags(1),
                    p0 as Composer,
                    capturedValue as UiModifier,
                    capturedOther as Function1<*, *>
                )
                Unit
            }
            // Hosts the main settings screen in a ComposeView. It builds a SettingsDependencies
            // bundle from the fragment's services and renders SettingsRoot with it.
            12 -> {
                val view = capturedValue as ComposeView
                val fragment = capturedOther as SettingsFragment
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    view.setViewCompositionStrategy(CompositionStrategies.LIFECYCLE_BOUND)
                    // Only the EMPTY sentinel triggers creation, so the bundle is built on the
                    // first execution and then reused. Later changes to the fragment's services or
                    // context are not picked up while this composition lives.
                    var remembered = composer.rememberedValue()
                    if (remembered === RememberSentinel.EMPTY) {
                        val tracker = SettingsAnalyticsTracker(fragment.analyticsTracker)
                        val auth = TypedHolder(fragment.userAuthService)
                        val subscription = SettingsListenerImpl(fragment.subscriptionService)
                        val dispatcher = fragment.dispatcher
                        val schemeService = fragment.settingsSchemeService
                        // requireContext is reached only on the first execution, when the
                        // dependencies are built. It is not reached on later recompositions.
                        val context: Context = fragment.requireContext()
                        val scheme = TaggedPayload(schemeService, context)
                        val launchInfoHelper = fragment.appLaunchInfoHelper
                        val launchInfoLambda = LaunchInfoLambda(9)
                        val launchInfo = LaunchInfoProvider(fragment, launchInfoHelper, launchInfoLambda)
                        val created = SettingsDependencies(tracker, auth, subscription, dispatcher, scheme, launchInfo)
                        composer.updateRememberedValue(created)
                        remembered = created
                    }
                    val dependencies = remembered as SettingsDependencies
                    SettingsRoot.render(
                        fragment.settingsThemeConfiguration,
                        dependencies,
                        fragment,
                        ComposeHelpers.rememberLambda(886681905, composer, SettingsRootLambda(5, fragment)),
                        composer,
                        3072
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Forwards the captured one-argument and no-argument functions to actionContent, with
            // the composer taken from p0 and p1 ignored.
            13 -> {
                ComposeUtils.actionContent(
                    capturedValue as Function1<*, *>,
                    capturedOther as Function0<*>,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            // A drag callback: p0 is the pointer change and p1 the drag delta as a Float. It
            // returns Unit and does not touch any composer.
            14 -> {
                val scope = capturedValue as TaskScope
                val animator = capturedOther as DragAnimator
                val change = p0 as PointerChange
                val delta = p1 as Float
                // The change is consumed before the coroutine is launched. Each event launches its
                // own TextTextFieldRunner, with that event's delta captured at the time of the
                // call.
                change.consume()
                CoroutineLauncher.launch(scope, null, null, TextTextFieldRunner(animator, delta, null, 1), 3)
                Unit
            }
            // Cases 15 to 20 share one shape: the captured content object renders the captured
            // data with the composer from p0. The second runtime argument is ignored.
            15 -> {
                (capturedValue as LabelState).render(
                    capturedOther as LabelStateData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            16 -> {
                (capturedValue as SummaryContent).render(
                    capturedOther as SummaryData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            17 -> {
                (capturedValue as HeaderContent).render(
                    capturedOther as HeaderData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            18 -> {
                (capturedValue as DetailContent).render(
                    capturedOther as DetailData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            19 -> {
                (capturedValue as FooterContent).render(
                    capturedOther as FooterData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            20 -> {
                (capturedValue as ListContent).render(
                    capturedOther as ListData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            // Shows a text context menu whose data comes from the captured source through a
            // derived state.
            21 -> {
                val source = capturedValue as StorageSource
                val menuState = capturedOther as ContextMenuState
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The derived state is recreated only when `source` changes or the slot is
                    // EMPTY. Its value is read on each execution, so a new source object leads to
                    // a fresh derive over source::data.
                    val sourceChanged = composer.changed(source)
                    var derived = composer.rememberedValue()
                    if (sourceChanged || derived === RememberSentinel.EMPTY) {
                        derived = DerivedStates.derive(source::data)
                        composer.updateRememberedValue(derived)
                    }
                    ContextMenuContent.render(
                        menuState,
                        (derived as ReadableState<*>).value as TextContextMenuData,
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // The direct form of branch 21: the menu data is captured as-is instead of being
            // derived from a source.
            22 -> {
                ContextMenuContent.render(
                    capturedValue as ContextMenuState,
                    capturedOther as TextContextMenuData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            // Like cases 15 to 20, the captured content object renders the captured data, here for
            // menus and banners.
            23 -> {
                (capturedValue as MenuContent).render(
                    capturedOther as MenuData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            24 -> {
                (capturedValue as BannerContent).render(
                    capturedOther as BannerData,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            // Cases 25 to 28 forward a captured string, or group, and its option to the matching
            // TextComposables function. p1 is ignored.
            25 -> {
                TextComposables.optionText(
                    capturedValue as String,
                    capturedOther as TextOption,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            26 -> {
                TextComposables.infoText(
                    capturedValue as String,
                    capturedOther as TextInfo,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            27 -> {
                TextComposables.contentText(
                    capturedValue as String,
                    capturedOther as TextContent,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            28 -> {
                TextComposables.groupText(
                    capturedValue as TextGroup,
                    capturedOther as TextGroupItem,
                    p0 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            else -> {
                // Reached for any switchId other than 0 to 28. It draws the captured string with
                // the captured style, passes a null modifier, and sets every other argument to a
                // constant.
                val s = capturedValue as String
                val style = capturedOther as ImageResource
                val composer = p0 as ComposerHost
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    BriefCardText.render(
                        s,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
        }
    }

    /**
     * The general constructor: switchId picks the branch directly, and both captured values are
     * stored without checks.
     */
    constructor(
        switchId: Int,
        capturedValue: Any?,
        capturedOther: Any?,
    ) {
        this.switchId = switchId
        this.capturedValue = capturedValue
        this.capturedOther = capturedOther
    }

    /**
     * Here the parameter named switchId is not stored. clsSwitchId alone selects the branch, so
     * ComposeContentLambda2(a, b, 0, 12) runs branch 12.
     */
    constructor(
        capturedValue: Any?,
        capturedOther: Any?,
        switchId: Int,
        clsSwitchId: Int,
    ) {
        this.switchId = clsSwitchId
        this.capturedValue = capturedValue
        this.capturedOther = capturedOther
    }

    /**
     * Always builds branch 5. The ticker argument is not stored, and only the spec and the click
     * callback are kept.
     */
    constructor(ticker: FrameTicker, capturedValue: ActionSpec, capturedOther: Function0<*>) {
        this.switchId = 5
        this.capturedValue = capturedValue
        this.capturedOther = capturedOther
    }
}
