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
}
