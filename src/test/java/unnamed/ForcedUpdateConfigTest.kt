package unnamed

import com.torralio.morning.refonte.configuration.model.application.VersionConfiguration
import com.torralio.morning.transversal.tools.injection.DeviceStorageModule
import com.torralio.morning.transversal.tools.injection.ForcedUpdateModule
import fr.torralio.configuration.appConfManager
import fr.torralio.configuration.withStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Forced/suggested update: the running version (1.6.7, the manifest's) listed as
 * "discontinued" in application.versions forces the update, "deprecated" suggests it again once
 * deprecated_timeout has passed since the update screen was last shown, and otherwise nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateConfigTest {

    @Test
    fun versionStatusForcesOrSuggestsTheUpdate() = withStandIn {
        val context = RuntimeEnvironment.getApplication()
        val confManager = appConfManager(context)
        val served = confManager.getConf()
        val module = ForcedUpdateModule()
        val config = module.provideForcedUpdateConfig(context, confManager)
        val preferences = DeviceStorageModule().provideDeviceStorage(context)
        val store = module.provideForcedUpdateStore(preferences, confManager) as ForcedUpdateStoreImpl
        fun serve(timeout: Double?, vararg versions: VersionConfiguration) {
            confManager.setConf(served.copy(application = served.application!!.copy(
                versions = versions.toList(), deprecatedTimeout = timeout)))
            config.load()
        }

        serve(3600.0, VersionConfiguration("1.6.7", "discontinued"))
        assertTrue(config.isForcedIsTrue)
        assertFalse(config.isIncentiveActive)

        serve(3600.0, VersionConfiguration("1.6.6", "discontinued"), VersionConfiguration("1.6.7", "deprecated"))
        assertFalse(config.isForcedIsTrue)
        assertTrue(config.isIncentiveActive && config.isIncentive())
        assertTrue(store.isIncentive())
        // The update screen writes when it was shown: no new suggestion within the timeout.
        preferences.edit().putLong(store.lastCheckTimePreference.key, System.currentTimeMillis()).apply()
        assertFalse(store.isIncentive())

        serve(3600.0, VersionConfiguration("1.6.6", "deprecated"), VersionConfiguration("1.6.7", "active"))
        assertFalse(config.isForcedIsTrue)
        assertFalse(config.isIncentiveActive)
    }
}
