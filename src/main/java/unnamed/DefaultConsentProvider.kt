package unnamed

/**
 * Consent read from the consent service: while the consent page still has to be shown, in-app
 * messages wait.
 */
class DefaultConsentProvider(private val cmpService: CmpService) : ConsentProvider, ConsentUpdater {

    fun shouldShowConsent(): Boolean {
        if (!cmpService.isStarted) {
            cmpService.start()
        }
        return cmpService.isRequiredAndNotShownAndNeverAccepted()
    }

    /** A page of the app gave the consent: its "consent" parameter is the choice, kept as the consent page's. */
    override fun update(arguments: Map<*, *>) {
        cmpService.saveConsent(arguments["consent"] == true)
    }

    /**
     * The consent page has one choice for every use: accepted allows [type], else it is refused;
     * waiting while the page was never answered.
     */
    fun getConsentState(type: AnalyticsType): ConsentState {
        if (!cmpService.isStarted) {
            cmpService.start()
        }
        return when {
            cmpService.consentDate == 0L -> ConsentState.WAITING
            cmpService.isAccepted -> ConsentState.ALLOWED
            else -> ConsentState.REFUSED
        }
    }

    /** The stored consents, one per category. */
    val consentStorage: DefaultConsentProvider
        get() = this

    fun getConsents(): Map<String, Boolean> =
        AnalyticsType.entries.associate { it.name.lowercase() to (getConsentState(it) == ConsentState.ALLOWED) }

    /** The stored consents, as the pages' analytics vars read them. */
    override fun getConsent(): Map<String, Boolean> = getConsents()

    /** The state of the category named [category]; null for a category the app does not know. */
    fun getCategoryConsentFor(category: String): ConsentState? =
        AnalyticsType.entries.firstOrNull { it.name.equals(category, ignoreCase = true) }?.let { getConsentState(it) }
}
