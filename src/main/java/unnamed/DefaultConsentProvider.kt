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

    /** The consent page has one choice for every use: accepted allows [type], else it is refused. */
    fun getConsentState(type: AnalyticsType): ConsentState {
        if (!cmpService.isStarted) {
            cmpService.start()
        }
        return if (cmpService.isAccepted) ConsentState.ALLOWED else ConsentState.REFUSED
    }
}
