/*
 * Supplies capping settings to the CappingConfiguration base class by reading the capping block
 * from the configuration manager on each property access, so the values follow the current
 * configuration. The ping and hello URLs are Mustache templates filled from the user id, magento
 * id and device id. A missing id throws MissingParametersException, and a null or blank template
 * throws InvalidUrl. Intervals fall back to 3.0 when the value is absent and are passed through
 * secondsToLongMs.
 */
package com.torralio.morning.capping

import com.torralio.android.common.extension.secondsToLongMs
import com.torralio.capping.CappingConfiguration
import com.torralio.capping.InvalidUrl
import com.torralio.capping.MissingParametersException
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import unnamed.UserInfoService
import com.torralio.morning.transversal.tools.DeviceInfo
import com.samskivert.mustache.Mustache
import javax.inject.Inject

class LmmCappingConfiguration @Inject constructor(
        val configurationManager: ConfManager<Configuration>,
        val accountController: UserInfoService,
        private val deviceInfo: DeviceInfo
) : CappingConfiguration() {

    /**
     * This is null when the configuration has no capping block, which makes active false and makes
     * both URLs throw InvalidUrl.
     */
    private val capping: Capping?
        get() = configurationManager.getConf().capping

    private val mapTemplate: Map<String, String>
        @Throws(MissingParametersException::class)
        get() {
            // The ids are checked in the order user, magento, device, and the first missing one
            // throws, so a URL is never built with a missing id.
            val userId = userId ?: throw MissingParametersException("Missing parameters for building url user_id")
            val magentoId = magentoId ?: throw MissingParametersException("Missing parameters for building url magento_id")
            val deviceId = deviceId ?: throw MissingParametersException("Missing parameters for building url device_id")

            return mapOf(
                    "user_id" to userId,
                    "magento_id" to magentoId,
                    "device_id" to deviceId
            )
        }

    /**
     * Capping is active only when the remote flag is set and the user is a subscriber; a missing
     * capping block counts as inactive.
     */
    override val active: Boolean
        get() = (capping?.active ?: false) && accountController.userInfo.isSubscriber()

    override val pingUrl: String
        @Throws(MissingParametersException::class, InvalidUrl::class)
        get() = computeUrl(capping?.pingUrl)

    override val helloUrl: String
        @Throws(MissingParametersException::class, InvalidUrl::class)
        get() = computeUrl(capping?.helloUrl)

    /**
     * The 3.0f fallback is used when either capping or this field is null; the other three
     * intervals follow the same rule.
     */
    override val pingSuccessInterval: Long
        get() = (capping?.pingSuccessInterval ?: 3.0f).secondsToLongMs()

    override val pingFailureInterval: Long
        get() = (capping?.pingFailureInterval ?: 3.0f).secondsToLongMs()

    override val helloSuccessInterval: Long
        get() = (capping?.helloSuccessInterval ?: 3.0f).secondsToLongMs()

    override val helloFailureInterval: Long
        get() = (capping?.helloFailureInterval ?: 3.0f).secondsToLongMs()

    private val userId: String?
        get() = accountController.userInfo.properties?.get("user.id")

    private val magentoId: String?
        get() = accountController.userInfo.magentoId()

    private val deviceId: String?
        get() = deviceInfo.deviceId

    @Throws(MissingParametersException::class, InvalidUrl::class)
    private fun computeUrl(url: String?): String {
        // The template is checked before mapTemplate is read, so a blank template throws
        // InvalidUrl even when ids are missing.
        if (url.isNullOrBlank()) {
            throw InvalidUrl("Url template is not valid")
        }

        // defaultValue("") renders any tag missing from mapTemplate as empty text instead of
        // failing, so "x/{{user_id}}/{{foo}}" yields "x/<id>/".
        return Mustache.compiler()
                .defaultValue("")
                .compile(url)
                .execute(mapTemplate)
    }
}
