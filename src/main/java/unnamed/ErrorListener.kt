package unnamed

import com.torralio.android.account.GenericError

/**
 * A screen that shows an account error (the server's or a failed sign-in).
 */
interface ErrorListener {

    fun onError(error: GenericError?)
}
