package unnamed

/**
 * Consent read from the consent service: while the consent page still has to be shown, in-app
 * messages wait.
 */
class DefaultConsentProvider(private val cmpService: CmpService) : ConsentProvider {

    fun shouldShowConsent(): Boolean {
        if (!cmpService.isStarted) {
            cmpService.start()
        }
        return cmpService.isRequiredAndNotShownAndNeverAccepted()
    }

    /** A page of the app gave the consent: its "consent" parameter is the choice, kept as the consent page's. */
    fun update(arguments: Map<*, *>) {
        cmpService.saveConsent(arguments["consent"] == true)
    }

    /** The consent page has one choice for every use: accepted allows [type], else it is refused. */
    fun getConsentState(type: AnalyticsType): ConsentState {
        if (!cmpService.isStarted) {
            cmpService.start()
        }
        return if (cmpService.isAccepted) ConsentState.ALLOWED else ConsentState.REFUSED
    }
}
