/*
 * Implements CmpModuleConfiguration by holding the CmpConfiguration and computing the other two
 * properties on every read instead of storing them.
 */
package com.torralio.morning.transversal.tools.injection

import com.torralio.fr.cmp.CmpConfiguration
import com.torralio.fr.cmp.CmpModuleAnalyticsCallback
import com.torralio.fr.cmp.CmpModuleConfiguration
import com.torralio.fr.cmp.IubendaConfiguration
import com.torralio.morning.privacy.IubendaFileConfiguration
import unnamed.Analytics

class CmpModuleConfigurationImpl(
    override val cmpConfiguration: CmpConfiguration,
    private val fileConfiguration: IubendaFileConfiguration,
    private val analytics: Analytics
) : CmpModuleConfiguration {

    /**
     * Each read returns a new AnalyticsCallback over the same Analytics.
     */
    override val analyticsCallback: CmpModuleAnalyticsCallback
        get() = AnalyticsCallback(analytics)

    /**
     * Calls fileConfiguration.json() on every read, and a null result gives a null configuration.
     */
    override val iubendaConfiguration: IubendaConfiguration?
        get() = fileConfiguration.json()?.toIubendaConfiguration()

}
