package com.torralio.morning.push.service

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.ConfigurationUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.HostDownloads
import unnamed.runUntil
import unnamed.withContent

/**
 * Classic: a push given to the classic messaging service (created as the host creates it, injected from the
 * classic graph) has the newest edition of the classic configuration downloaded and extracted, then shows the
 * notification of its type, whose tap opens the app's launcher as from a notification.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicPushTest {

    @Test
    fun aPushBringsTheNewestEditionAndItsNotificationOpensTheApp() = withContent({ _, _ -> }) {
        val app = RuntimeEnvironment.getApplication()
        val host = HostDownloads(app)
        val base = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/')
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY, "$base/ws/1/app/android/editions.json")
        val service = try {
            Robolectric.buildService(FirebaseListenerService::class.java).create().get()
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }

        service.onMessageReceived(RemoteMessage.Builder("morning@fcm.example").addData("type", "alerte")
            .addData("body", "Votre édition est prête").build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil(host) { notifications.size() > 0 }
        val notification = notifications.getNotification(1)
        assertEquals("Nouvelle édition du mardi 15 décembre", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Votre édition est prête", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra(FirebaseListenerService.EXTRA_FROM_NOTIFICATION, false))
    }
}
