package unnamed

import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Purchasely SDK is started by PurchaselyManager when the configuration enables it
 * (third_parties.purchasely.enabled); with the stand-in's no paywall, the reader stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaselyStartTest {

    @Test
    fun purchaselyStartsWhenTheConfigurationEnablesIt() = withContent({ configuration, _ ->
        configuration.put("third_parties", JSONObject().put("purchasely", JSONObject().put("enabled", true)))
    }) {
        startWithConsentGiven()
        val manager = AppComponentProvider.component().purchaselyManagerProvider.get() as PurchaselyManager

        assertTrue(runUntil { manager.active })
        assertTrue(manager.sdkStarted)
        assertFalse(AppComponentProvider.component().userInfoServiceProvider.get().userInfo.isSubscriber())
    }
}
