/*
 * Reads and writes the signed-in user's profile in the Android account's user data and drives user
 * synchronization through the platform sync framework. The getters read values by key through
 * AccountHelper. The services list is parsed from JSON once and cached in the helper's session
 * until setUser stores a new one. requestSync queues an expedited manual sync with a
 * cookie-refresh flag, and cancelSync stops a pending or running one. setUser stores a received
 * User, then notifies UserInfoAvailable listeners on an io thread, and the freshness checks
 * compare the stored last-sync time against 30-day and 5-minute windows.
 */
package com.torralio.android.account.synchronization

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.torralio.android.account.AccountHelper
import com.torralio.android.account.R
import com.torralio.android.account.extension.addUser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

open class SynchronizationController(private val mContext: Context,
                                     private val mAccountHelper: AccountHelper) {

    companion object {
        private val TAG = SynchronizationController::class.java.simpleName
        private var MAX_DAYS_WITHOUT_CONNECTION = 30L // 30
        private var MAX_MINUTES_WITHOUT_CONNECTION = 5L // 5
        /**
         * 30 days gives 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, computed in Long. It is
         * evaluated once when the companion initializes, so a later reassignment of the day count
         * would not change it.
         */
        private var MAX_DAYS_WITHOUT_CONNECTION_MS =
            MAX_DAYS_WITHOUT_CONNECTION * 24 * 60 * 60 * 1000
        /**
         * 5 minutes gives 5 × 60 × 1000 = 300,000 ms.
         */
        private var MAX_MINUTES_WITHOUT_CONNECTION_MS =
            MAX_MINUTES_WITHOUT_CONNECTION * 60 * 1000
        private const val LAST_SYNC = "last_sync"
        /**
         * The epoch Date(0); transform treats a parsed date equal to it as no date.
         */
        private val UNIX_TIMESTAMP = Date(0)
    }

    private val mReceptionDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
    private val mStorageDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * The copy-on-write set lets setUser iterate listeners on an io thread while others add or
     * remove them, and adding the same listener twice keeps one entry.
     */
    private val mUserInfoAvailable: MutableSet<UserInfoAvailable> = CopyOnWriteArraySet<UserInfoAvailable>()

    /**
     * A stored "true" (any case) gives true; any other string, or no value, gives false.
     */
    open val isSubscriber: Boolean get() = getPremium()?.toBoolean() ?: false

    /**
     * The elvis binds tighter than &&, so a missing services list makes this false rather than
     * throwing.
     */
    val isSubscriberToFavorites: Boolean get() = isSubscriber && getServicesList()?.contains(Service.FAVORITES.value) ?: false

    /**
     * abs makes a stored time up to 30 days in the future count too. Synced 10 days ago:
     * 864,000,000 < 2,592,000,000, so true. With no stored sync, Long.MIN_VALUE minus now wraps to
     * a huge positive value, so false.
     */
    val isUpToDate: Boolean get() = mAccountHelper.account != null && Math.abs(getLastSync() - System.currentTimeMillis()) < MAX_DAYS_WITHOUT_CONNECTION_MS

    val isSubscriberUpToDate: Boolean
        get() {
            if (mAccountHelper.account == null) return false
            val lastSync = getLastSync()
            // Long.MIN_VALUE means no sync was ever stored
            return lastSync != Long.MIN_VALUE && System.currentTimeMillis() - lastSync < MAX_MINUTES_WITHOUT_CONNECTION_MS
        }

    /**
     * Called by setUser on an io thread once the user's data has been handed to AccountManager.
     */
    interface UserInfoAvailable {
        fun onUserInfoAvailable()
    }

    /**
     * The values are compared with the strings of the stored services list.
     */
    private enum class Service(val value: String) {
        ARCHIVES("dossiers_archives"),
        JELEC("jelec"),
        FAVORITES("classeur")
    }

    //————————————————————————————————————————————————————————————————————————————————- GETTER————————————————————————————————————————–––––––––––––––––––––-

    fun getKeyId(): String? {
        // Each getter reads one account user-data key through AccountHelper and returns null when
        // the key is absent.
        return mAccountHelper.getUserData("key_id")
    }

    fun getExpiryDate(): String? {
        return mAccountHelper.getUserData("expiry_date")
    }

    fun getAvatarId(): String? {
        return mAccountHelper.getUserData("avatar_id")
    }

    fun getFirstname(): String? {
        return mAccountHelper.getUserData("firstname")
    }

    fun getServices(): String? {
        return mAccountHelper.getUserData("services_list")
    }

    fun getKeyCb(): String? {
        return mAccountHelper.getUserData("key_cb")
    }

    fun getSelectionCode(): String? {
        return mAccountHelper.getUserData("selection_code")
    }

    fun getName(): String? {
        return mAccountHelper.getUserData("name")
    }

    fun getMail(): String? {
        return mAccountHelper.getUserData("mail")
    }

    fun getChecksum(): String? {
        return mAccountHelper.getUserData("checksum")
    }

    fun getId(): String? {
        return mAccountHelper.getUserData("id")
    }

    fun getMagentoId(): String? {
        return mAccountHelper.getUserData("magento_id")
    }

    fun getPremium(): String? {
        // "premium" wins when present; otherwise "subscriber" is used, which setUser always writes
        // as "true" or "false".
        return when {
            mAccountHelper.getUserData("premium") != null -> mAccountHelper.getUserData("premium")
            mAccountHelper.getUserData("subscriber") != null -> mAccountHelper.getUserData("subscriber")
            else -> null
        }
    }

    private fun getLastSync(): Long {
        // setLastSync stores millis as a decimal string; a non-numeric value would make toLong
        // throw NumberFormatException.
        return mAccountHelper.getUserData(LAST_SYNC)?.toLong() ?: Long.MIN_VALUE
    }

    private fun getServicesList(): List<String>? {

        val session = mAccountHelper.session

        // The parse runs only while the session cache is empty, and setUser empties it after
        // storing new services.
        if (session.servicesList == null) {
            val jsonReader: JsonReader?
            jsonReader = JsonReader(StringReader(getServices() ?: return null))
            var gson: List<String>? = null

            try {
                gson = Gson().fromJson(jsonReader, object : TypeToken<List<String>>() {

                }.type)
            } finally {
                try {
                    jsonReader.close()
                    // Set in finally, so a parse exception still caches null before it propagates,
                    // and the next call parses again.
                    session.servicesList = gson
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return session.servicesList
    }

    private val creditCardTerm: CreditCardTerm
        get() {
            val session = mAccountHelper.session

            if (session.creditCardTerm == null) {
            }
            return session.creditCardTerm
        }

    //————————————————————————————————————————————————————————————————————————————————- LISTENER————————————————————————————————————————–––––––––––––––––––––-
    fun addUserInfoAvailable(userInfoAvailable: UserInfoAvailable) {
        mUserInfoAvailable.add(userInfoAvailable)
    }

    fun removeUserInfoAvailable(userInfoAvailable: UserInfoAvailable) {
        mUserInfoAvailable.remove(userInfoAvailable)
    }

    //————————————————————————————————————————————————————————————————————————————————- SYNC————————————————————————————————————————–––––––––––––––––––––-

    /**
     * Request a synchronization of the user for the default authentication publication.
     */
    fun requestSync() {
        requestSync(false)
    }


    /**
     * Request a synchronization of the user for the default authentication publication and
     * search for expired cookies.
     */
    fun requestSyncWithCookiesUpdate() {
        requestSync(true)
    }

    /**
     * Request a synchronization of the user for the default authentication publication.
     *
     * @param shouldRefreshCookies : force cookies update
     */
    private fun requestSync(shouldRefreshCookies: Boolean) {
        val account = mAccountHelper.account ?: throw IllegalStateException("Account is null in account helper, can't request sync")

        val extras = Bundle()
        // MANUAL makes the sync framework ignore the auto-sync setting and backoff, and EXPEDITED
        // puts the request at the front of the queue.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        // The SyncAdapter reads this flag to decide whether cookies must be renewed.
        extras.putBoolean(SyncAdapter.FORCE_REFRESH_COOKIES_KEY, shouldRefreshCookies)

        ContentResolver.requestSync(account,
                mContext.getString(R.string.authentication_provider),
                extras)

        // Runs right after the request is queued; the sync itself runs later and asynchronously.
        mAccountHelper.resetSession()
    }

    /**
     * Cancel the synchronization of the user for the default authentication publication.
     */
    fun cancelSync() {

        val account = mAccountHelper.account
        val authority = mContext.getString(R.string.authentication_provider)
        // Cancel all sync for authority and account
        if (ContentResolver.isSyncPending(account, authority) || ContentResolver.isSyncActive(account, authority)) {
            Log.i("ContentResolver", "SyncPending, canceling")
            ContentResolver.cancelSync(account, authority)
        }
    }

    //————————————————————————————————————————————————————————————————————————————————- DATA————————————————————————————————————————–––––––––––––––––––––-
    fun setLastSync(context: Context?, account: Account?) {
        // Does nothing if either argument is null. The timestamp written here is what getLastSync
        // and the freshness checks read.
        if (context != null && account != null) {
            val accountManager = AccountManager.get(context)
            accountManager.setUserData(account, LAST_SYNC, System.currentTimeMillis().toString())
        }
    }

    fun setUser(user: User) {
        val account = mAccountHelper.account
        if (account != null) {
            val accountManager = AccountManager.get(mContext)
            val services = user.services
            val cookies = user.cookiesWebview

            // With no services, the nullable Boolean turns into the string "null" rather than
            // "false".
            accountManager.setUserData(account, "newspaper_subscriber", (services?.contains(Service.JELEC.value)).toString())
            accountManager.setUserData(account, "subscriber_class", user.selectionCode)

            accountManager.setUserData(account, "user_id", user.magentoId?.toString())
            // A null or false premium is stored as "false".
            accountManager.setUserData(account, "subscriber", (user.premium != null && user.premium == true).toString())
            accountManager.addUser(account, user)

            if (services != null) {
                // Written on the io scheduler; setUser waits for the write, then drops the
                // cached list.
                Single.just(services)
                        .subscribeOn(Schedulers.io())
                        .map {
                            accountManager.setUserData(account, "services_list", Gson().toJson(services, object : TypeToken<List<String>>() {}.type))
                        }
                        .blockingGet()
                // Cleared after the blocking write so the next getServicesList parses the newly
                // stored JSON instead of the old list.
                mAccountHelper.session.servicesList = null
            }

            cookies?.let {
                // Fire-and-forget: setUser returns without waiting for this write.
                Single.just(it)
                        .subscribeOn(Schedulers.io())
                        .map {
                            accountManager.setUserData(account, "web_cookies", Gson().toJson(cookies, object : TypeToken<List<WebviewCookies>>() {}.type))
                        }
                        .subscribe()
            }

            // Listeners are called on an io thread. They can run before the asynchronous cookie
            // write above completes.
            Single.just(mUserInfoAvailable)
                    .subscribeOn(Schedulers.io())
                    .map { it.forEach { it.onUserInfoAvailable() } }
                    .subscribe()
        }


    }

    /**
     * Converts a received "yyyy-MM-dd'T'HH:mm:ss" date into "dd/MM/yyyy". For example
     * "1990-05-17T08:30:00" becomes "17/05/1990". A null input, a date equal to Date(0), or an
     * unparseable string, which is logged, all give null.
     */
    private fun transform(dateDeNaissance: String?): String? {
        try {
            if (dateDeNaissance != null) {
                val date = mReceptionDateFormat.parse(dateDeNaissance)
                return if (UNIX_TIMESTAMP != date) {
                    mStorageDateFormat.format(date)
                } else {
                    null
                }
            }

            return null

        } catch (e: ParseException) {
            Log.e(TAG, "cannot parse birthday date", e)
        }
        return null
    }

}
