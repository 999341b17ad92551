package unnamed

import androidx.fragment.app.DialogFragment

/**
 * A screen that can show the consent page over itself; asked to on a return from background.
 */
interface ConsentHost {

    /**
     * The consent page shown over this screen, null when none is.
     */
    fun consentDialog(): DialogFragment?

    fun showConsentDialog(mode: ConsentDialogMode)
}
