/*
 * Provides two composable bodies for the settings fragment as a two-argument function, chosen by
 * caseId: 0 draws the whole settings screen and any other id draws its top bar. Case 0 passes a
 * new instance with id 1 as the top-bar slot, so the two cases work as outer content and nested
 * slot. Each case draws only when the composer's Q check on the changed flags passes, and
 * otherwise calls T.
 */
package unnamed

import kotlin.Unit

class SettingsScreenContent(@JvmField val settingsFragment: SettingsFragment2, @JvmField val caseId: Int) :
    Function2<mo1, Int, Unit> {
    override fun invoke(composer: mo1, changed: Int) {
        when (caseId) {
            0 -> {
                val composerImpl = composer as u64
                if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
                    settingsFragment.run {
                        // The actions are created once and kept across recompositions
                        var remembered = composerImpl.L()
                        if (remembered === lo1.a) {
                            val tracking = SettingsTracking(analyticsTracker)
                            val userAuthActions = UserAuthActions(userAuthService)
                            val subscriptionActions = SubscriptionActions(subscriptionService)
                            val currentDispatcher = dispatcher
                            // requireContext throws when the fragment is not attached, and it runs
                            // only on the first pass because later passes reuse the stored
                            // actions.
                            val schemeActions = SettingsSchemeActions(settingsSchemeService, requireContext())
                            val linkHandler = InternalLinkHandler(this, appLaunchInfoHelper, SettingsCallback(9))
                            val actions = SettingsActions(
                                tracking, userAuthActions, subscriptionActions, currentDispatcher, schemeActions,
                                linkHandler
                            )
                            // The new actions are written into the composer so that later passes
                            // read them back through L instead of building them again.
                            composerImpl.j0(actions)
                            remembered = actions
                        }
                        val actions = remembered as SettingsActions
                        // The call passes the settings theme, the stored actions, the fragment and
                        // the wrapped top-bar slot, together with the composer and fixed flags.
                        SettingsScreen(
                            settingsThemeConfiguration,
                            actions,
                            this,
                            z6c.Q(1861417547, composerImpl, SettingsScreenContent(this, 1)),
                            composerImpl,
                            3072
                        )
                    }
                } else {
                    composerImpl.T()
                }
            }

            else -> {
                val composerImpl = composer as u64
                if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
                    settingsFragment.run {
                        // The cast throws if the service is not a UserSettingsServiceImpl.
                        val title = (userSettingsService as UserSettingsServiceImpl).getTitle()
                        var topBarHeight: uv2? = null
                        val height = (settingsConfiguration as SettingsConfigurationImpl).getTopBarHeight()
                        // With no configured height the bar receives null; otherwise the height is
                        // converted by DpConverter and wrapped in uv2.
                        if (height != null) {
                            topBarHeight = uv2(DpConverter.convert(height))
                        }
                        // The bar receives the user title, a fixed second text, two null slots and
                        // the default style.
                        SettingsTopBar(
                            title,
                            "Restauration",
                            topBarHeight,
                            null,
                            null,
                            TopBarStyle.DEFAULT,
                            composerImpl,
                            196608,
                            24
                        )
                    }
                } else {
                    composerImpl.T()
                }
            }
        }
    }
}
