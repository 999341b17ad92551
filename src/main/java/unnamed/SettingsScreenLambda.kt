/*
 * Compose lambda backing the forgot-password fragment's settings UI, with two kinds. Kind 0 builds
 * and remembers a SettingsScreenViewModel from the fragment's services and renders the themed
 * settings screen, passing a kind 1 instance of this class as its content. Kind 1 renders a titled
 * screen headed "Mot de passe oublié" that uses the service header text and optional padding, and
 * it hosts ForgotPasswordContent built from the same fragment, clientId and requestCode. Both
 * kinds call skipToGroupEnd when the composer reports that no execution is needed.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

class SettingsScreenLambda(
    private val composable: ForgotPasswordFragment,
    private val clientId: String,
    private val requestCode: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            0 -> {
                // The first argument is false only when the low two bits of p1 equal 2. For
                // example, p1 = 2 gives false, while p1 = 3 gives true.
                if (p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    var remembered = p0.rememberedValue()
                    // On the first composition the slot holds Composer.Empty, so the view model is
                    // built once and stored, and later recompositions reuse that same instance.
                    if (remembered === Composer.Empty) {
                        val viewModel = SettingsScreenViewModel(
                            AnalyticsDelegate(composable.analyticsTracker),
                            AuthDelegate(composable.userAuthService),
                            SubscriptionDelegate(composable.subscriptionService),
                            composable.dispatcher,
                            SchemeDelegate(composable.settingsSchemeService, composable.requireContext()),
                            LaunchInfoDelegate(composable, composable.appLaunchInfoHelper, FragmentAction(10, composable))
                        )
                        p0.updateRememberedValue(viewModel)
                        remembered = viewModel
                    }
                    val settingsScreenViewModel = remembered as SettingsScreenViewModel
                    SettingsScreens.themedScreen(
                        composable.settingsThemeConfiguration,
                        settingsScreenViewModel,
                        composable,
                        z6c.Q(-1602348348, p0, SettingsScreenLambda(composable, clientId, requestCode, 1)),
                        p0,
                        3072
                    )
                } else {
                    // Skipping leaves the group's previous output in place.
                    p0.skipToGroupEnd()
                }
            }
            else -> {
                if (p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    val title = composable.userSettingsService.headerText()
                    val padding = composable.settingsConfiguration.contentPadding()
                    var spacing: Dp? = null
                    // Null padding leaves spacing null. Otherwise the padding is converted by
                    // DimensionUtils.toDpValue and wrapped in Dp.
                    if (padding != null) {
                        spacing = Dp(DimensionUtils.toDpValue(padding))
                    }
                    SettingsScreens.titledScreen(
                        title,
                        "Mot de passe oublié",
                        spacing,
                        null,
                        null,
                        z6c.Q(-1468256861, p0, ForgotPasswordContent(composable, clientId, requestCode)),
                        p0,
                        196608,
                        24
                    )
                } else {
                    p0.skipToGroupEnd()
                }
            }
        }
    }
}
