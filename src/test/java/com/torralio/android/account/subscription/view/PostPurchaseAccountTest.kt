package com.torralio.android.account.subscription.view

import android.view.View
import android.widget.TextView
import com.torralio.android.account.forgetAccountController
import com.torralio.morning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Classic subscription, the account step after a purchase, as the host starts it: the login screen for
 * the purchase's product and token, asked for an account instead, opens the sign-up screen for the same purchase,
 * which shows its registration form.
 */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseAccountTest {

    @Test
    fun loginAfterAPurchaseLeadsToTheSignUpOfThatPurchase() {
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(SubscriptionAuthenticationActivity::class.java,
                SubscriptionAuthenticationActivity.createIntent(app, "acheteur@newsapp.example", "offre_mensuelle", "jeton")).setup().get()
        login.findViewById<TextView>(R.id.tiet_email).setText("acheteur@newsapp.example")
        login.findViewById<View>(R.id.ll_create_action).performClick()

        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals(10, next.requestCode)
        assertEquals(SubscriptionRegistrationActivity::class.java.name, next.intent.component!!.className)
        val signUp = Robolectric.buildActivity(SubscriptionRegistrationActivity::class.java, next.intent).setup().get()
        assertEquals(View.VISIBLE, signUp.findViewById<View>(R.id.btn_register).visibility)
    }
}
