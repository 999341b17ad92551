/*
 * Exposes the app's customer care to the account library. The flags come from the current
 * configuration, and the actions go through CustomerCareHelper, which needs an Activity.
 */
package com.torralio.morning.transversal.manager

import android.app.Activity
import android.content.Context
import com.torralio.android.account.ui.CustomerCareLauncher
import com.torralio.androidapp.customercare.CustomerCareHelper
import com.torralio.morning.configuration.manager.ConfigurationManager
import javax.inject.Inject

/**
 * Provides a way for an external library to get customer care functions from the app
 */
class CustomerCareLauncherImpl @Inject constructor(
        val configurationManager: ConfigurationManager,
        val customerCareHelper: CustomerCareHelper
) : CustomerCareLauncher {

    /**
     * With no configuration, or any null link in this chain, support counts as active.
     */
    override val active: Boolean get() = configurationManager
            .configuration
            ?.application
            ?.application
            ?.clientSupport
            ?.isActive ?: true

    /**
     * The FAQ counts as present only when its URL is non-blank, and a missing configuration means
     * there is no FAQ.
     */
    override val hasFaq: Boolean get() = configurationManager.configuration?.application?.url?.faqUrl?.isNotBlank()
            ?: false

    override fun launchFaq(context: Context) {
        // A context that is not an Activity throws IllegalStateException instead of opening
        // anything.
        if (context is Activity) {
            customerCareHelper.openFaq(context)
        } else {
            throw IllegalStateException("Can't open contact us. Context should be an activity")
        }
    }

    override fun contactUs(context: Context) {
        if (context is Activity) {
            customerCareHelper.sendEmail(context)
        } else {
            throw IllegalStateException("Can't open contact us. Context should be an activity")
        }
    }
}
