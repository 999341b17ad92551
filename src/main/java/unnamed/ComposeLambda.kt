/*
 * Adapts a set of composable calls to one function type: each instance carries two untyped
 * payloads, a changed-flags value and a case number, and invoke picks the call by that number and
 * casts the payloads to what that call takes. Most cases forward the stored flags with bit 0 set
 * through ComposeFlags.updateChangedFlags. Case 11 instead builds and remembers a
 * SettingsScreenState from a fragment's services and draws the settings screen. Any number outside
 * 0 to 13 draws first as SlotContent.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

/**
 * Nothing checks at construction that first and second suit caseId, so a mismatch shows up as a
 * ClassCastException only when invoke runs.
 */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val changedFlags: Int,
    val caseId: Int
) : (UiComposer, Int) -> Unit {

    /**
     * Fixes caseId at 12, so a block built this way always draws the top bar from the given model
     * and selection state.
     */
    constructor(model: TopBarModel, state: SelectionState, changedFlags: Int) : this(model, state, changedFlags, 12) {
        DefaultBlocks.CONTENT
    }

    /**
     * Casts to List<Any?> and to function types check only the erased class, so a wrong element or
     * parameter type fails later, inside the called view.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: UiComposer, changed: Int) {

        // Only case 11 reads the changed argument of invoke; every other case uses the
        // changedFlags captured at construction.
        when (caseId) {
            0 -> ItemModelViews.ItemModelView(
                first as ViewModifier,
                second as ItemModel,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            1 -> SelectionViews.SelectionView(
                ComposeFlags.updateChangedFlags(changedFlags or 1),
                composer,
                second as SelectionState,
                first as (Any?) -> Unit
            )

            2 -> StyledTextViews.StyledTextView(
                first as StyledText,
                second as List<Any?>,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            3 -> BannerViews.BannerView(
                first as ViewModifier,
                second as BannerModel,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            // Here bit 0 is set after updateChangedFlags rather than before it, so the result has
            // bit 0 set whatever that function returns.
            4 -> (first as ComposableBlock).call(
                second,
                composer,
                1 or ComposeFlags.updateChangedFlags(changedFlags)
            )

            5 -> Compositions.ProvideAll(
                first as Array<ProvidedLocal<*>>,
                second as (UiComposer, Int) -> Unit,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            6 -> Compositions.Provide(
                first as ProvidedLocal<*>,
                second as (UiComposer, Int) -> Unit,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            7 -> PaletteViews.PaletteView(
                first as ViewModifier,
                second as PaletteModel,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            8 -> DialogViews.DialogView(
                first as DialogModel,
                second as (Any?) -> Unit,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            9 -> (first as SettingsThemeConfiguration).ApplyTheme(
                second as ComposableBlock,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            10 -> ImageViews.ImageContent(
                first as ImageModel,
                second as SizeModel,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            11 -> {
                val composeView = first as ComposeView
                val fragment = second as SettingsComposeFragment
                // The UiComposer passed in must also be a Composer, or this case throws.
                val composerImpl = composer as Composer

                // For example, changed = 3 passes (1, true) and changed = 2 passes (0, false).
                // When shouldExecute returns false, skipToGroupEnd skips the whole group,
                // including the composition strategy.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT_STRATEGY)
                    // On the pass where the slot still holds SlotMarkers.EMPTY, the use cases and
                    // state are built from the fragment's current services and written back. Later
                    // passes reuse the stored SettingsScreenState, so this read and the write must
                    // stay at the same place in the group.
                    var remembered: Any? = composerImpl.rememberedValue()
                    // Build the screen state only once per composition
                    if (remembered === SlotMarkers.EMPTY) {
                        val analyticsUseCase = AnalyticsUseCase(fragment.analyticsTracker)
                        val userAuthUseCase = UserAuthUseCase(fragment.userAuthService)
                        val subscriptionUseCase = SubscriptionUseCase(fragment.subscriptionService)
                        val dispatcher = fragment.dispatcher
                        val schemeService = fragment.settingsSchemeService
                        val schemeUseCase = SchemeUseCase(schemeService, fragment.requireContext())
                        val appLaunchInfoUseCase = AppLaunchInfoUseCase(
                            fragment,
                            fragment.appLaunchInfoHelper,
                            LaunchInfoParams(9)
                        )
                        val screenState = SettingsScreenState(
                            analyticsUseCase,
                            userAuthUseCase,
                            subscriptionUseCase,
                            dispatcher,
                            schemeUseCase,
                            appLaunchInfoUseCase
                        )
                        composerImpl.updateRememberedValue(screenState)
                        remembered = screenState
                    }
                    val screenState = remembered as SettingsScreenState

                    // The screen's content block comes from Compositions.rememberBlock under a
                    // fixed key and wraps a ScreenContentLambda that carries this instance's
                    // changedFlags and the fragment.
                    SettingsScreens.SettingsScreen(
                        fragment.settingsThemeConfiguration,
                        screenState,
                        fragment,
                        Compositions.rememberBlock(
                            2135926744,
                            composerImpl,
                            ScreenContentLambda(
                                changedFlags,
                                4,
                                fragment
                            )
                        ),
                        composerImpl,
                        3072
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            12 -> {
                DefaultBlocks.CONTENT
                TopBarViews.TopBar(
                    first as TopBarModel,
                    second as SelectionState,
                    composer,
                    ComposeFlags.updateChangedFlags(changedFlags or 1)
                )
            }

            13 -> TabViews.TabView(
                first as TabModel,
                second as ComposableBlock,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )

            else -> (first as SlotContent).render(
                second,
                composer,
                ComposeFlags.updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
