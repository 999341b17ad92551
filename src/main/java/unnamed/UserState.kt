package unnamed

import fr.torralio.user.authentication.models.User
import fr.torralio.user.subscription.model.ReceiptData

/**
 * What the user service keeps: the signed-in account (null when signed out), the email of an
 * account whose session expired, and the last receipt check. [userInfos] are the account's fields,
 * [userId] the account's id.
 */
class UserState(
    @JvmField val user: User?,
    @JvmField val expiredEmail: String?,
    @JvmField val receiptData: ReceiptData?
) {
    @JvmField
    val userInfos: Map<String, Any?>? = user?.fields

    val userId: String?
        get() = user?.id
}
