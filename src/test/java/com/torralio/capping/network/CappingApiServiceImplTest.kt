package com.torralio.capping.network

import android.provider.Settings
import com.torralio.android.functional.Either
import com.torralio.morning.GraphApplication
import com.torralio.morning.capping.LmmCappingConfiguration
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo
import fr.torralio.configuration.signedInUser
import fr.torralio.configuration.withStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppComponentProvider
import unnamed.UserInfoServiceImpl

/**
 * Job 24 (capping): the capping engine's hello/ping, with URLs filled from the configuration, the
 * signed-in subscriber and the device: once a second device of the account says hello, the
 * first one's ping is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GraphApplication::class)
class CappingApiServiceImplTest {

    @Test
    fun pingOfTheFirstDeviceIsRefusedOnceASecondSaysHello() = withStandIn {
        val context = RuntimeEnvironment.getApplication()
        val graph = AppComponentProvider.component()
        val confManager = graph.confManagerProvider.get()
        val users = graph.userInfoServiceProvider.get() as UserInfoServiceImpl
        // The subscriber signs in (the graph's account services are not wired yet: see the report).
        users.updateUser(signedInUser(confManager.getConf(), "abonne@newsapp.example", "matin2026"))

        val configuration = LmmCappingConfiguration(confManager, users, DeviceInfo(context, PreferencesManager(context)))
        assertTrue(configuration.active)
        val service = CappingApiServiceImpl(
            CappingNetworkBuilder().builder().build().create(CappingNetworkService::class.java), configuration)

        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "phone")
        assertEquals(Either.Right(true), runBlocking { service.hello() })
        assertEquals(Either.Right(true), runBlocking { service.ping() })
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "tablet")
        assertEquals(Either.Right(true), runBlocking { service.hello() })
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "phone")
        assertEquals(Either.Right(false), runBlocking { service.ping() })
    }
}
