package unnamed

import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.registration.RegistrationFinishedListener
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track

/**
 * The post-purchase sign-up form's outcome (SubscriptionRegistrationActivity): the account is
 * created, or the user asks to log in with an existing one.
 */
interface RegistrationListener : RegistrationFinishedListener {

    fun onRegistrationSuccess()

    fun openAuthentication(email: String)

    override fun onRegistrationSucceed() = onRegistrationSuccess()

    override fun onAskedToLogin(email: String) = openAuthentication(email)
}

/** The screen an account event comes from: its width and name. */
class Screen(val screenWidth: Int, val screenName: String)

/** An action on the screen, sent with the screen's width. */
fun ActionEvent(actionName: String, screen: Screen) = Track(actionName, LMDAccountProperties(screen.screenWidth))

/** The screen shown, with the context it was opened in as its source. */
fun ScreenEvent(screen: Screen, contextId: String) =
    Page(screen.screenName, LMDAccountProperties(screen.screenWidth, source = contextId))

/** An action sent. */
fun Analytics.trackAction(actionEvent: Track) = track(actionEvent)
