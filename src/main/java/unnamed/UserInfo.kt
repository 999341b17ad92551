package unnamed

/**
 * What the app knows of its user: the signed-in account and the store subscription checked by the
 * receipt check. [properties] holds the account's fields under "user.<name>". After a session
 * the server no longer renews, the user is signed out but the account's email is kept
 * ([isSessionExpired]).
 */
class UserInfo(
    private val loggedIn: Boolean,
    private val subscriber: Boolean,
    private val premium: Boolean,
    private val activeSubscription: Boolean,
    private val sessionExpired: Boolean,
    private val email: String?,
    private val userMagentoId: String?,
    val services: List<String>,
    val properties: Map<String, String>?,
    val fakeMagentoId: String?
) {

    fun isLoggedIn(): Boolean = loggedIn
    fun isConnected(): Boolean = loggedIn

    fun isSubscriber(): Boolean = subscriber

    fun isPremium(): Boolean = premium

    fun hasActiveSubscription(): Boolean = activeSubscription

    fun isSessionExpired(): Boolean = sessionExpired

    fun getEmail(): String? = email

    fun magentoId(): String? = userMagentoId

    /** A store subscription is active while no account is signed in. */
    fun isSubscriberWithoutAccount(): Boolean = !loggedIn && activeSubscription

    override fun equals(other: Any?): Boolean =
        other is UserInfo && loggedIn == other.loggedIn && subscriber == other.subscriber &&
            premium == other.premium && activeSubscription == other.activeSubscription &&
            sessionExpired == other.sessionExpired && email == other.email &&
            userMagentoId == other.userMagentoId && services == other.services &&
            properties == other.properties && fakeMagentoId == other.fakeMagentoId

    override fun hashCode(): Int = listOf(loggedIn, subscriber, premium, activeSubscription, sessionExpired, email,
        userMagentoId, services, properties, fakeMagentoId).hashCode()
}
