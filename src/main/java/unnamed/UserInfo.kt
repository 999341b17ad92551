package unnamed

/**
 * What the app knows of its user: the signed-in account and the store subscription checked by the
 * receipt check. [properties] holds the account's fields under "user.<name>".
 */
data class UserInfo(
    val isLoggedIn: Boolean,
    val isSubscriber: Boolean,
    val isPremium: Boolean,
    val hasActiveSubscription: Boolean,
    val services: List<String>,
    val properties: Map<String, String>?,
    val email: String?,
    val userMagentoId: String?,
    val fakeMagentoId: String?
) {

    fun magentoId(): String? = userMagentoId

    /** A store subscription is active while no account is signed in. */
    fun isSubscriberWithoutAccount(): Boolean = !isLoggedIn && hasActiveSubscription
}
