package unnamed

import android.content.Context

/**
 * A screen that offers the Google sign-in: it starts it, signs out, and gives its context.
 */
interface GoogleSignInListener {

    fun getContext(): Context

    fun onGoogleSignInRequested()

    fun onGoogleSignOutRequested()
}
