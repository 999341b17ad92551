package unnamed

/** Receives the click on the subscribe button of the kiosk's subscription header. */
interface KioskSubscriptionHeaderCallback {
    fun onSubscribeButtonClick()
}
