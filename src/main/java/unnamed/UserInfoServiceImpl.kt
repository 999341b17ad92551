package unnamed

import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.authentication.models.User
import fr.torralio.user.subscription.model.ReceiptData
import org.json.JSONObject
import kotlin.random.Random

/**
 * Keeps the signed-in account and the last receipt check in [preferences], and tells [listeners]
 * and the listeners added with [addListener] of every change. [userInfo] is worked out from them and the configuration's user section
 * (premium_service, fake_magento_id).
 */
class UserInfoServiceImpl(
    private val preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>
) : UserInfoService, AccountStore {

    /** Told of every change. */
    override val listeners = mutableListOf<() -> Unit>()

    /** Told of every change with the previous and the new [UserInfo]. */
    private val changeListeners = mutableListOf<(UserInfo, UserInfo) -> Unit>()

    @JvmField
    var state: UserState = load()

    override val userInfo: UserInfo
        get() = userInfoOf(state)

    override fun addListener(listener: (UserInfo, UserInfo) -> Unit) {
        changeListeners.add(listener)
    }

    override fun removeListener(listener: (UserInfo, UserInfo) -> Unit) {
        changeListeners.remove(listener)
    }

    /** After a login, signup or silent login; null signs the user out. */
    fun updateUser(user: User?) {
        update(UserState(user, null, state.receiptData, state.preferences))
    }

    /** After a receipt check; null forgets the last one. */
    fun updateReceipt(receiptData: ReceiptData?) {
        update(UserState(state.user, state.expiredEmail, receiptData, state.preferences))
    }

    fun logout() = updateUser(null)

    /** The server no longer renews the session: signed out, the email is kept for the next login. */
    fun expireSession() {
        update(UserState(null, state.user?.email ?: state.expiredEmail, state.receiptData, state.preferences))
    }

    @Synchronized
    private fun update(newState: UserState) {
        val previous = userInfoOf(state)
        state = newState
        preferences.edit()
            .putString(KEY_USER, newState.user?.toJson()?.toString())
            .putString(KEY_EXPIRED_EMAIL, newState.expiredEmail)
            .putString(KEY_RECEIPT, newState.receiptData?.toJson()?.toString())
            .apply()
        val current = userInfoOf(newState)
        changeListeners.toList().forEach { it(previous, current) }
        listeners.toList().forEach { it() }
    }

    private fun load(): UserState {
        val user = preferences.getString(KEY_USER, null)?.let {
            try {
                User.fromJson(JSONObject(it))
            } catch (e: Exception) {
                null
            }
        }
        val receipt = preferences.getString(KEY_RECEIPT, null)?.let {
            try {
                ReceiptData.fromJson(JSONObject(it))
            } catch (e: Exception) {
                null
            }
        }
        return UserState(user, preferences.getString(KEY_EXPIRED_EMAIL, null), receipt, PreferencesImpl(preferences))
    }

    private fun userInfoOf(state: UserState): UserInfo {
        val user = state.user
        val receiptInfo = state.receiptData?.receiptInfo
        val activeSubscription = receiptInfo?.hasActiveSubscription() == true
        val services = LinkedHashSet<String>()
        user?.services?.let { services.addAll(it) }
        receiptInfo?.subscriptions?.filter { it.active }?.forEach { it.services?.let { s -> services.addAll(s) } }
        val premiumService = confManager.getConf().user?.premiumService
        return UserInfo(
            loggedIn = user != null,
            subscriber = user?.subscriber == true || activeSubscription,
            premium = premiumService != null && services.contains(premiumService),
            activeSubscription = activeSubscription,
            sessionExpired = user == null && state.expiredEmail != null,
            email = user?.email ?: state.expiredEmail,
            userMagentoId = user?.magentoId,
            services = services.toList(),
            properties = user?.fields?.entries
                ?.filter { it.value != null }
                ?.associate { "user." + it.key to it.value.toString() },
            fakeMagentoId = fakeMagentoId(),
            subscriptions = receiptInfo?.subscriptions?.filter { it.active }.orEmpty()
        )
    }

    /**
     * The id given to a user without an account: prefix, [length] random digits, suffix
     * (user.fake_magento_id), drawn once and kept.
     */
    private fun fakeMagentoId(): String? {
        preferences.getString(KEY_FAKE_MAGENTO_ID, null)?.let { return it }
        val configuration = confManager.getConf().user?.fakeMagentoId ?: return null
        val digits = (0 until (configuration.length ?: 0)).joinToString("") { Random.nextInt(10).toString() }
        val id = (configuration.prefix ?: "") + digits + (configuration.suffix ?: "")
        preferences.edit().putString(KEY_FAKE_MAGENTO_ID, id).apply()
        return id
    }

    companion object {
        const val KEY_USER = "user_info_service.user"
        const val KEY_RECEIPT = "user_info_service.receipt"
        const val KEY_EXPIRED_EMAIL = "user_info_service.expired_email"
        const val KEY_FAKE_MAGENTO_ID = "user_info_service.fake_magento_id"
    }
}
