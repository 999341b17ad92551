/*
 * A CustomerCareConfiguration subclass fixes every value the helper reads, and only the signed-in
 * flag varies. sendEmail is called twice and each started intent is read back. The body template
 * uses {{name}} fields and a {{#section}}…{{/section}} block, so the two expected texts show both
 * the substitution and the block being kept or dropped.
 */
package com.torralio.androidapp.customercare

import android.app.Activity
import android.content.Intent
import com.torralio.android.common.webview.UrlOpener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Classic: the contact entry's mail: the configured template rendered with the device and, signed in,
 * the user's fields, its HTML turned into text, sent to the mail app.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerCareHelperTest {

    /**
     * isSubscriber stays true in both cases, so removing the block when signed out can only follow
     * from isAuthenticated.
     */
    private class Configuration(private val signedIn: Boolean) : CustomerCareConfiguration() {
        override fun getActive() = true
        override fun isAuthenticated() = signedIn
        override fun isSubscriber() = true
        override fun getEmail() = FALLBACK_CONTACT_URL
        /**
         * With os_name filled as "Android" and user_id as "42", the signed-in body renders as
         * "<p>Android abonné 42</p>". The html format then turns that into the plain text checked
         * below.
         */
        override fun getEmailBody() = "<p>{{os_name}} {{#is_subscriber}}abonné {{user_id}}{{/is_subscriber}}</p>"
        override fun getEmailFormat() = "html"
        override fun getDeviceId() = "device-1"
        override fun getEmailTitle() = "Contact"
        override fun getFaqUrl() = FALLBACK_FAQ_URL
        override fun getUserEmail() = "lea@example.org"
        override fun getUserId() = "42"
        override fun getMagentoId() = null
        override fun getUserStatus() = "abonne"
        override fun getPushToken() = null
    }

    @Test
    fun sendsTheRenderedMailWithTheUserFieldsOnlyWhenSignedIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The opener does nothing because only the mail path is exercised.
        val opener = object : UrlOpener { override fun open(activity: Activity, url: String) {} }

        CustomerCareHelper(activity, Configuration(true), opener).sendEmail(activity)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf(CustomerCareConfiguration.FALLBACK_CONTACT_URL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Contact", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // trim() drops the whitespace that turning the paragraph into text may leave around it.
        assertEquals("Android abonné 42", mail.getStringExtra(Intent.EXTRA_TEXT)!!.trim())

        CustomerCareHelper(activity, Configuration(false), opener).sendEmail(activity)
        // Signed out, the is_subscriber block is gone even though isSubscriber() returns true, so
        // the user fields depend on being signed in.
        assertEquals("Android", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.trim())
    }
}
