package unnamed

import fr.torralio.user.authentication.models.User
import fr.torralio.user.subscription.model.ReceiptData
import org.json.JSONArray

/**
 * What the user service keeps: the signed-in account (null when signed out), the email of an
 * account whose session expired, and the last receipt check, kept in [preferences]. [userInfos] are the account's fields,
 * [userId] the account's id.
 */
class UserState(
    @JvmField val user: User?,
    @JvmField val expiredEmail: String?,
    @JvmField val receiptData: ReceiptData?,
    /** The stored values of the user service (the device's region code, ...). */
    @JvmField val preferences: PreferencesImpl
) {
    @JvmField
    val userInfos: Map<String, Any?>? = user?.fields

    /** The features the account opens (its "features" field), null when it has none. */
    @JvmField
    val features: List<String>? = (user?.fields?.get("features") as? JSONArray)?.let { array ->
        (0 until array.length()).map { array.getString(it) }
    }

    val userId: String?
        get() = user?.id
}
