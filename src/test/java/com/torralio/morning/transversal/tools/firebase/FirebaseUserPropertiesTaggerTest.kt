package com.torralio.morning.transversal.tools.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torralio.android.account.AccountController
import com.torralio.morning.transversal.manager.PreferencesManager
import java.util.Collections
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import unnamed.runUntil

/**
 * Job 44 (classic analytics): the reader's subscription status and the companion apps reach Firebase as
 * user properties: a signed-out reader is "free", one who bought in the store "google_play".
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseUserPropertiesTaggerTest.UserProperties::class], instrumentedPackages = ["com.google.firebase.analytics"])
class FirebaseUserPropertiesTaggerTest {

    /** Records the user properties Firebase is given. */
    @Implements(FirebaseAnalytics::class)
    class UserProperties {
        @Implementation
        fun setUserProperty(name: String, value: String?) {
            values[name] = value
        }

        companion object {
            val values: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())
        }
    }

    @Test
    fun subscriptionStatusFollowsTheReader() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = PreferencesManager(app)
        val tagger = FirebaseUserPropertiesTagger(app, FirebaseAnalytics.getInstance(app), preferences,
            AccountController.getInstance(app, OkHttpClient()), FirebaseRemoteConfigUtils(FirebaseRemoteConfig.getInstance()))

        tagger.saveUserProperties()
        assertTrue(runUntil { UserProperties.values["subscription_status"] == "free" && "aec_installed" in UserProperties.values })
        assertEquals("false", UserProperties.values["aec_installed"])
        preferences.setPremium(true)
        tagger.saveUserProperties()
        assertTrue(runUntil { UserProperties.values["subscription_status"] == "google_play" })
    }
}
