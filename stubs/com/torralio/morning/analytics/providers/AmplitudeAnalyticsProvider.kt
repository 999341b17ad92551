// Stand-in for the classic app's Amplitude analytics provider (com.torralio.morning.analytics.providers.AmplitudeAnalyticsProvider),
// the provider that hands the app's events to the Amplitude Android SDK; neither that class nor the SDK is in the build.
// Built as the classic graph builds it (AmplitudeAnalyticsProvider_Factory, beside the AT Internet provider in the
// classic Analytics), it stays inactive: Analytics skips it, no event reaches an Amplitude client.
package com.torralio.morning.analytics.providers

import android.content.Context

import com.torralio.android.account.AccountController
import com.torralio.android.analytics.AnalyticsProvider
import com.torralio.morning.analytics.mapper.MapperAmplitudeSource
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.transversal.tools.AppInfo

class AmplitudeAnalyticsProvider(
        val context: Context,
        val configurationManager: ConfigurationManager,
        val accountController: AccountController,
        val mapperAmplitudeSource: MapperAmplitudeSource,
        val appInfo: AppInfo) : AnalyticsProvider {

    override var isInit: Boolean = false

    override var isActive: Boolean = false
}
