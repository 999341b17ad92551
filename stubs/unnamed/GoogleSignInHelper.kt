package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * STAND-IN for Google Sign-In (play-services-auth is not served here), as the account screens call it: no
 * Google account is ever signed in. A sign-in request opens no Google screen and gives no account; a
 * sign-in result carries no account; sign-out and disconnect have no account to clear.
 */
class GoogleSignInHelper {

    fun signIn(activity: Activity) {
        Log.i(TAG, "Google Sign-In is not available: not signed in (${activity.javaClass.simpleName})")
    }

    fun signOut(context: Context) {
        Log.i(TAG, "Google Sign-In is not available: no account to sign out")
    }

    fun disconnect(context: Context) {
        Log.i(TAG, "Google Sign-In is not available: no account to disconnect")
    }

    /** The signed-in account's id token in a sign-in result: none, no account is signed in. */
    fun idToken(data: Intent): String? = null

    private companion object {
        const val TAG = "GoogleSignInHelper"
    }
}
