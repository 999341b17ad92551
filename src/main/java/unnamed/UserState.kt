package unnamed

import fr.torralio.user.authentication.models.User
import fr.torralio.user.subscription.model.ReceiptData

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

    val userId: String?
        get() = user?.id
}
