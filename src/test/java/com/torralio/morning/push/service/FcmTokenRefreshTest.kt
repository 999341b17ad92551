/*
 * Checks that a token refresh handled by FcmInstanceIDListenerService ends up stored as the
 * registration id read back through FcmPreferencesManager. The classic configuration property
 * points at the served content only while the service is created; onTokenRefresh is then called
 * and the main looper drained before the stored id is read. FirebaseInstanceId is replaced by the
 * HostInstanceIds shadow, whose token encodes the scope and sender it was asked for, so the
 * expected id comes from the sender id string resource. The Robolectric config instruments the
 * firebase iid package so that the shadow's methods take effect.
 */
package com.torralio.morning.push.service

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.torralio.morning.R
import com.torralio.morning.push.manager.FcmPreferencesManager
import fr.torralio.configuration.ConfigurationUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import unnamed.withContent

/**
 * Classic: a refreshed FCM token reaches the classic NotificationsRegisterController through the manifest's
 * FcmInstanceIDListenerService (created as the host creates it), which keeps it as the device's registration id.
 * Google Play services, which hands out the tokens, is played by [HostInstanceIds].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FcmTokenRefreshTest.HostInstanceIds::class], instrumentedPackages = ["com.google.firebase.iid"])
class FcmTokenRefreshTest {

    @Test
    fun aRefreshedTokenIsKeptByTheRegisterController() = withContent({ _, _ -> }) {
        val app = RuntimeEnvironment.getApplication()
        val base = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/')
        // The classic address is the main configuration URL with its last path segment replaced by
        // the classic editions path; the property is cleared in finally, so it affects only the
        // creation of the service and does not carry over into other tests.
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY, "$base/ws/1/app/android/editions.json")
        val service = try {
            Robolectric.buildService(FcmInstanceIDListenerService::class.java).create().get()
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }

        service.onTokenRefresh()
        // Runs whatever the refresh posted to the main looper, so that any storing done there has
        // happened before the preference is read.
        shadowOf(Looper.getMainLooper()).idle()

        // HostInstanceIds.getToken returns "scope:entity", so this expects the service to request
        // a token with scope FCM and the sender id as the authorized entity, and to keep that
        // token unchanged.
        assertEquals("FCM:" + app.getString(R.string.gcm_sender_id), FcmPreferencesManager(app).registrationId)
    }

    /** Google Play services' instance ids: a token per sender and scope. */
    @Implements(FirebaseInstanceId::class)
    class HostInstanceIds {
        /**
         * Builds the token from its arguments alone, so the stored value shows which sender and
         * scope were requested.
         */
        @Implementation
        fun getToken(authorizedEntity: String, scope: String): String = "$scope:$authorizedEntity"

        companion object {
            /**
             * Replaces the static accessor: it reuses the first FirebaseApp already registered and
             * initializes one only when there is none, so repeated calls within the JVM do not
             * register a second default app.
             */
            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseInstanceId {
                val app = RuntimeEnvironment.getApplication()
                val firebase = FirebaseApp.getApps(app).firstOrNull() ?: FirebaseApp.initializeApp(app,
                    FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("morning")
                        .setGcmSenderId(app.getString(R.string.gcm_sender_id)).build())
                // Takes the declared constructor with four parameters and opens it up through
                // reflection, then builds the instance with the FirebaseApp and nulls for the
                // other three arguments.
                val constructor = FirebaseInstanceId::class.java.declaredConstructors.first { it.parameterCount == 4 }
                constructor.isAccessible = true
                return constructor.newInstance(firebase, null, null, null) as FirebaseInstanceId
            }
        }
    }
}
