package unnamed

import android.content.Context

/** The app's own preferences, where the consent is kept. */
interface MorningSharedPrefs

/**
 * The reader's consent as the classic article module provides it (ArticlesModule.provideConsentManager):
 * the consent service, with the app's preferences.
 */
class DefaultConsentManager(
    val context: Context,
    val morningSharedPrefs: MorningSharedPrefs,
    val cmpService: CmpService,
) : ConsentManager(cmpService, morningSharedPrefs)
