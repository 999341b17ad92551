package unnamed

import fr.torralio.uikit.view.BottomSubscriptionView

/**
 * The screen that opens the subscription when the bottom subscription view's button is clicked.
 */
interface SubscriptionListener : BottomSubscriptionView.Callback {
    fun openSubscription()

    override fun onSubscribeClick() = openSubscription()
}
