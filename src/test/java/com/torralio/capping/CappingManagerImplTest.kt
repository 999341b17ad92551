package com.torralio.capping

import android.app.Activity
import android.provider.Settings
import com.torralio.morning.capping.LmmCappingConfiguration
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo
import com.torralio.capping.network.CappingApiServiceImpl
import com.torralio.capping.network.CappingNetworkBuilder
import com.torralio.capping.network.CappingNetworkService
import fr.torralio.configuration.signedInUser
import fr.torralio.configuration.withStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppComponentProvider
import unnamed.UserInfoServiceImpl

/**
 * Capping: the capping engine started with the app in the foreground says hello, then
 * pings (URLs filled from the configuration, the signed-in subscriber and the device); once another
 * device of the account said hello, its ping is refused: it tells so and stops.
 */
@RunWith(RobolectricTestRunner::class)
class CappingManagerImplTest {

    @Test
    fun stopsAndTellsWhenAnotherDeviceTookTheAccount() = withStandIn {
        val context = RuntimeEnvironment.getApplication()
        val graph = AppComponentProvider.component()
        val confManager = graph.confManagerProvider.get()
        val users = graph.userInfoServiceProvider.get() as UserInfoServiceImpl
        users.updateUser(signedInUser(confManager.getConf(), "abonne@newsapp.example", "matin2026"))
        val configuration = LmmCappingConfiguration(confManager, users, DeviceInfo(context, PreferencesManager(context)))
        val api = CappingApiServiceImpl(
            CappingNetworkBuilder().builder().build().create(CappingNetworkService::class.java), configuration)
        val manager = CappingManagerImpl(configuration, CappingLifecycle(), api)
        var refused = 0
        manager.onRefused = { refused++ }

        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "phone")
        manager.onActivityStarted(Robolectric.buildActivity(Activity::class.java).get())
        waitFor { manager.state == CappingManagerImpl.State.PING }
        // Another device of the account says hello while this one waits for its first ping.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "tablet")
        assertTrue(runBlocking { api.hello() }.isRight)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "phone")

        waitFor { refused > 0 }
        assertEquals(1, refused)
        assertTrue(manager.stoppedAfterFail)
        waitFor { manager.state == CappingManagerImpl.State.IDLE }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
