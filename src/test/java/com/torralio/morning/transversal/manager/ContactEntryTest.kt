/*
 * Builds the customer-care launcher the way CustomerCareModule wires it, over the classic
 * configuration manager, the account controller, DeviceInfo and FcmPreferencesManager. It then
 * calls contactUs and inspects the intent that Robolectric records as started. Before serving, the
 * setup lambda rewrites the classic editions file so that its configuration carries an active
 * client_support block whose text body has a device-id placeholder. The assertions cover the
 * action, the recipient, the subject and the substitution of the placeholder with DeviceInfo's id.
 */
package com.torralio.morning.transversal.manager

import android.app.Activity
import android.content.Intent
import com.torralio.morning.accountController
import com.torralio.morning.classicConfigurationManager
import com.torralio.morning.push.manager.FcmPreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo
import com.torralio.morning.transversal.tools.ExternalUrlOpener
import com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration
import com.torralio.morning.transversal.tools.injection.CustomerCareModule
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.withContent

/**
 * Classic: the contact entry (the account screens' customer care launcher) mails the address,
 * subject and text of the classic configuration's client support, with this device's id.
 */
@RunWith(RobolectricTestRunner::class)
class ContactEntryTest {

    @Test
    fun contactEntryMailsTheConfiguredSupport() = withContent({ _, folder ->
        val file = File(folder, "ws/1/app/android/editions.json")
        val classic = JSONObject(file.readText())
        // JSONObject.put replaces the whole application object, so any other application settings
        // in the sample file are absent in this test; only client_support remains.
        classic.getJSONObject("configuration").put("application", JSONObject().put("client_support", JSONObject()
            .put("active", true).put("email", "serviceclient@newsapp.example").put("email_title", "Contact")
            .put("email_body", "Appareil {{device_id}}").put("email_format", "text")))
        file.writeText(classic.toString())
    }) {
        // A plain Activity serves as host; the launcher starts the mail intent from it, and its
        // shadow records that intent.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val accounts = accountController(activity.application)
        val configurationManager = classicConfigurationManager(activity.application, accounts)
        val device = DeviceInfo(activity.application, PreferencesManager(activity.application))
        val module = CustomerCareModule()
        // The module wraps the app's LmmCustomerCareConfiguration, and the helper configuration
        // built from it, together with an ExternalUrlOpener, is what the launcher uses to compose
        // the mail.
        val care = module.provideCustomerCareConfiguration(LmmCustomerCareConfiguration(accounts, configurationManager,
            device, FcmPreferencesManager(activity.application)))
        val launcher = CustomerCareLauncherImpl(configurationManager,
            module.provideCustomerCareHelperConfiguration(activity, ExternalUrlOpener(), care))

        // This follows from "active": true in the rewritten client_support block.
        assertTrue(launcher.active)
        launcher.contactUs(activity)
        // nextStartedActivity returns the intent that contactUs started, so every check below
        // concerns that mail.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("serviceclient@newsapp.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Contact", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is compared after trimming, so only its text matters; {{device_id}} must have
        // been replaced by the id that DeviceInfo reports.
        assertEquals("Appareil ${device.deviceId}", mail.getStringExtra(Intent.EXTRA_TEXT)!!.trim())
    }
}
