/*
 * Implements a two-argument function whose behaviour is chosen by caseId, with captured carrying
 * the object the chosen case works on. For case 19, invoke takes a Composer and an Int of flags,
 * observes the settings view model's state, reuses or creates a remembered back action, and passes
 * both to a backable screen scaffold. Any other caseId returns Unit and does nothing.
 */
package unnamed

import androidx.compose.runtime.Composer

// Dispatches to one of several captured lambda bodies selected by caseId.
// Case 19 (the app settings screen) is built; the other cases, whose callers and targets are not in
// the build, are in MultiCaseLambdaOtherKinds.kt, out of the build.
class MultiCaseLambda(val caseId: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The marker argument is ignored; only caseId and captured are kept.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = ComposerDefaults.empty
        val caseId = this.caseId
        val captured = this.captured
        when (caseId) {
            19 -> {
                val captured0 = captured as AppSettingsFragment
                val flags = p2 as Int
                val composer = p1 as Composer
                // If shouldRender returns false, nothing is built and the group is skipped.
                if (composer.shouldRender(flags and 1, (flags and 3) != 2)) {
                    val settingsState = FlowStates.observe(captured0.settingsViewModel().state, composer)
                    val mode = (captured0.userSettingsService as UserSettingsServiceImpl).displayMode()
                    // The cast throws ClassCastException if the state value is not an
                    // AppSettingsState.
                    settingsState.value as AppSettingsState
                    val changed = composer.changedObject(captured0)
                    var onBack = composer.readRemembered()
                    // The stored onBack is reused unless captured0 changed or the slot holds the
                    // empty sentinel. In either of those cases, a new BackLambda is stored
                    // instead.
                    if (changed || onBack === empty) {
                        onBack = BackLambda(24, captured0)
                        composer.writeRemembered(onBack)
                    }
                    NavigationScaffolds.backableScreen(
                        mode,
                        "Réglages de l’application", null, null,
                        onBack as Function0<Unit>,
                        ComposableLambdas.rememberLambda(872636723, composer, ScreenContentLambda(3, captured0, settingsState)),
                        composer, 196608, 12
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
