/*
 * Holds consent-platform settings, each field bound to a same-named key by the sr1 annotation, and
 * converts them into an IubendaConfiguration. Every field is nullable, so missing keys stay null
 * rather than failing construction.
 */
package com.torralio.morning.privacy

import com.torralio.fr.cmp.IubendaConfiguration

import unnamed.sr1

data class IubendaCmpConfigurationData(
    @sr1("gdprEnabled") val gdprEnabled: Boolean?,
    @sr1("applyStyles") val applyStyles: Boolean?,
    @sr1("googleAds") val googleAds: Boolean?,
    @sr1("acceptIfDismissed") val acceptIfDismissed: Boolean?,
    @sr1("preventDismissWhenLoaded") val preventDismissWhenLoaded: Boolean?,
    @sr1("skipNoticeWhenOffline") val skipNoticeWhenOffline: Boolean?,
    @sr1("forceConsent") val forceConsent: Boolean?,
    @sr1("csVersion") val csVersion: String?,
    @sr1("siteId") val siteId: String?,
    @sr1("cookiePolicyId") val cookiePolicyId: String?,
    @sr1("jsonContent") val jsonContent: String?,
    @sr1("cssContent") val cssContent: String?
) {
    /**
     * Passes the twelve fields positionally in declaration order, so that order must match the
     * IubendaConfiguration constructor's parameters; null values are handed over unchanged.
     */
    fun toIubendaConfiguration() = IubendaConfiguration(
        gdprEnabled,
        applyStyles,
        googleAds,
        acceptIfDismissed,
        preventDismissWhenLoaded,
        skipNoticeWhenOffline,
        forceConsent,
        csVersion,
        siteId,
        cookiePolicyId,
        jsonContent,
        cssContent
    )
}
