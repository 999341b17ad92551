package unnamed

import fr.torralio.user.subscription.model.SubscriptionInfo
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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
    val fakeMagentoId: String?,
    /** The active subscriptions of the last receipt check. */
    val subscriptions: List<SubscriptionInfo> = emptyList()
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

    // The account's fields the tracking reads (the user services' answer, under "user.<name>").
    private fun field(name: String): String? = properties?.get("user.$name")

    private fun dateField(name: String): Date? = field(name)?.let { value ->
        listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
            SimpleDateFormat(pattern, Locale.US).parse(value, ParsePosition(0))
        }
    }

    val isBetaTester: Boolean? get() = field("is_beta_tester")?.toBoolean()
    val isStudent: Boolean? get() = field("is_student")?.toBoolean()
    val isPromoOffer: Boolean? get() = field("is_promo_offer")?.toBoolean()
    val isBeneficiary: Boolean? get() = field("is_beneficiary")?.toBoolean()
    val userCategory: String? get() = field("user_category")
    val subscriptionOrderDate: Date? get() = dateField("subscription_order_date")
    val subscriptionBeginDate: Date? get() = dateField("subscription_begin_date")
    val subscriptionEndDate: Date? get() = dateField("subscription_end_date")
    val subscriptionCardExpirationDate: Date? get() = dateField("subscription_card_expiration_date")
    val subscriptionSource: String? get() = field("subscription_source")
    val subscriptionDevice: String? get() = field("subscription_device")
    val subscriptionApp: String? get() = field("subscription_app")
    val subscriptionRangeDays: Int? get() = field("subscription_range_days")?.toIntOrNull()
    val countryCode: String? get() = field("country_code")
    val userClass: String? get() = field("user_class")
    val loginMethod: String? get() = field("login_method")
    val addressPostalCode: String? get() = field("address_postal_code")
    val firstName: String? get() = field("prenom") ?: field("firstname")
    val id: String? get() = field("id")
    val remainingQuota: Int? get() = field("remaining_quota")?.toIntOrNull()
    val maxOfferedArticles: Int? get() = field("max_offered_articles")?.toIntOrNull()

    /** The product code of the active store subscription, else the account's. */
    fun productCode(): String? = subscriptions.firstNotNullOfOrNull { it.productCode } ?: field("product_code")

    fun selectionCode(): String? = subscriptions.firstNotNullOfOrNull { it.selectionCode } ?: field("selection_code")

    fun compositeProductCode(): String? = field("composite_product_code") ?: productCode()

    /** The subscription was bought in the store (a receipt check found it active). */
    fun isGooglePlay(): Boolean = activeSubscription

    override fun equals(other: Any?): Boolean =
        other is UserInfo && loggedIn == other.loggedIn && subscriber == other.subscriber &&
            premium == other.premium && activeSubscription == other.activeSubscription &&
            sessionExpired == other.sessionExpired && email == other.email &&
            userMagentoId == other.userMagentoId && services == other.services &&
            properties == other.properties && fakeMagentoId == other.fakeMagentoId

    override fun hashCode(): Int = listOf(loggedIn, subscriber, premium, activeSubscription, sessionExpired, email,
        userMagentoId, services, properties, fakeMagentoId).hashCode()
}
