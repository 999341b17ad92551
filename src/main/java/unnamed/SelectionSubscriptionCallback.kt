package unnamed

/** Receives the clicks on the buttons of the selection's subscription card. */
interface SelectionSubscriptionCallback {
    fun onSubscribeClicked()

    fun onLoginClicked()

    fun onOpenSelectionClicked()
}
