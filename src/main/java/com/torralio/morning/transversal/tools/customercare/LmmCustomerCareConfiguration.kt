/*
 * Adapts app services to the CustomerCareConfiguration contract. Account data comes from
 * AccountController, support settings come from the client support block of the remote
 * configuration, the device id comes from DeviceInfo, and the push token comes from FCM
 * preferences. Each getter reads its source on every call, so it reflects current state rather
 * than a snapshot taken at construction.
 */
package com.torralio.morning.transversal.tools.customercare

import com.torralio.android.account.AccountController
import com.torralio.androidapp.customercare.CustomerCareConfiguration
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.model.ClientSupport
import com.torralio.morning.push.manager.FcmPreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo

import javax.inject.Inject

class LmmCustomerCareConfiguration
    @Inject
    constructor(private val accountController: AccountController,
                val configurationManager: ConfigurationManager,
                val deviceInfo: DeviceInfo,
                private val fcmPreferencesManager: FcmPreferencesManager
    ) : CustomerCareConfiguration() {

    // This is null when the configuration has no helper or the helper has no client support, which
    // sends the support getters below to their defaults.
    private val clientSupport: ClientSupport?
        get() = configurationManager.helper?.clientSupport

    override fun getDeviceId(): String = deviceInfo.deviceId

    override fun getUserId(): String? = accountController.sync().getId()

    override fun getMagentoId(): String? = accountController.sync().getMagentoId()

    override fun getUserStatus(): String? = accountController.getUserStatus()

    override fun getUserEmail(): String = accountController.sync().mail ?: ""

    override fun isSubscriber(): Boolean = accountController.sync().isSubscriber

    // Falls back to a fixed FAQ address when the helper is missing or carries no URL.
    override fun getFaqUrl(): String = configurationManager.helper?.faqUrl ?: "https://www.newsapp.example/faq/light"

    override fun getEmailBody(): String? = clientSupport?.emailBody

    override fun isAuthenticated(): Boolean = accountController.authentication().isAuthenticated

    override fun getEmailTitle(): String? = clientSupport?.emailTitle

    // Defaults to plain "text" format when no client support block is configured.
    override fun getEmailFormat(): String = clientSupport?.emailFormat ?: "text"

    override fun getEmail(): String = clientSupport?.email ?: "support@newsapp.example"

    // Support counts as inactive when no client support block is configured.
    override fun getActive(): Boolean = clientSupport?.isActive ?: false

    // An empty string is returned while no registration id is stored.
    override fun getPushToken(): String = fcmPreferencesManager.registrationId ?: ""
}
