package unnamed

/**
 * The reader's access, read at each call from the user's state: [user] tells whether they are
 * registered and subscribed, [subscription] whether their subscription opens the daily edition
 * (subscribers download its full archive, others the free one).
 */
class DefaultConnectivityChecker(
    @JvmField val user: UserAccess,
    @JvmField val subscription: SubscriptionAccess,
) : ConnectivityChecker {

    interface UserAccess {
        fun isSubscriber(): Boolean

        fun isRegistered(): Boolean
    }

    fun interface SubscriptionAccess {
        fun isXdaySubscriber(): Boolean
    }
}
