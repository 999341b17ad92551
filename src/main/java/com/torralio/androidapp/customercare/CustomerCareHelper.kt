/*
 * Builds and sends a support email, and opens the FAQ page, for an activity using values from a
 * CustomerCareConfiguration. sendEmail renders the configured Mustache body with OS, device and
 * app fields, plus account fields for authenticated users only. It converts the result from HTML
 * when the format says so, then hands address, title and body to an email intent. Missing template
 * variables render as empty text. A null activity makes either action do nothing, and a missing
 * mail app makes sendEmail do nothing.
 */
package com.torralio.androidapp.customercare

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import com.torralio.android.common.extension.fromHtml
import com.torralio.android.common.extension.intentEmail
import com.torralio.android.common.system.SystemUtils
import com.torralio.android.common.webview.UrlOpener
import com.samskivert.mustache.Mustache
import java.util.HashMap

class CustomerCareHelper(
    private val context: Context,
    val supportConfiguration: CustomerCareConfiguration,
    val externalUrlOpener: UrlOpener
) {

    /**
     * These keys double as the variable names in the body template, so a template uses
     * {{os_version}} to get the OS version.
     */
    companion object {
        const val IS_SUBSCRIBER = "is_subscriber"
        const val USER_CLASS = "user_class"
        const val IS_PREMIUM = "is_premium"

        const val OS_NAME = "os_name"
        const val OS_VERSION = "os_version"
        const val DEVICE_MODEL = "device_model"
        const val DEVICE_ID = "device_id"
        const val BUNDLE_ID = "bundle_id"
        const val APP_VERSION = "app_version"
        const val DEVICE_TYPE = "device_type"
        const val USER_EMAIL = "user_email"
        const val PUSH_TOKEN = "push_token"

        const val MAGENTO_ID = "magento_id"
        const val USER_STATUS = "user_status"
        const val USER_ID = "user_id"

        const val OS_NAME_VALUE = "Android"
        const val EMAIL_FORMAT_TEXT = "text"
        const val EMAIL_FORMAT_HTML = "html"

    }

    /**
     * Evaluated once when the helper is built and reused by every sendEmail call.
     */
    private val typeSupportMail =
        if (SystemUtils.isTablet(context)) "Tablette" else "Mobile"

    fun sendEmail(activity: Activity?) {

        // Stays empty when no body template is configured, so the mail still opens with an empty
        // body.
        var rawEmailBody = ""

        supportConfiguration.getEmailBody()?.let {

            val bodyTemplate = Mustache.compiler()
                .defaultValue("")
                .compile(supportConfiguration.getEmailBody() ?: "")
            val params = HashMap<String, Any?>()

            params[OS_NAME] = OS_NAME_VALUE
            params[OS_VERSION] = SystemUtils.osVersion
            params[DEVICE_MODEL] = SystemUtils.deviceModel
            params[DEVICE_TYPE] = typeSupportMail
            params[DEVICE_ID] = supportConfiguration.getDeviceId()
            params[BUNDLE_ID] = SystemUtils.getPackageName(context)
            params[APP_VERSION] =
                SystemUtils.getAppVersionCode(context)

            // Account fields are added only when authenticated; otherwise those variables are
            // absent and render as empty text through defaultValue("").
            if (supportConfiguration.isAuthenticated()) {
                params[MAGENTO_ID] = supportConfiguration.getMagentoId() ?: ""
                params[USER_ID] = supportConfiguration.getUserId() ?: ""
                params[USER_STATUS] = supportConfiguration.getUserStatus() ?: ""
                params[USER_CLASS] = supportConfiguration.getUserStatus() ?: ""
                params[IS_SUBSCRIBER] = supportConfiguration.isSubscriber()
                params[IS_PREMIUM] = supportConfiguration.isSubscriber()
                params[USER_EMAIL] = supportConfiguration.getUserEmail()
            }
            // The push token is added whether or not the user is authenticated.
            params[PUSH_TOKEN] = supportConfiguration.getPushToken()

            rawEmailBody = bodyTemplate.execute(params)
        }

        // Any format other than "html", for example "markdown", falls through to plain text, the
        // same as "text".
        val emailBody = when (supportConfiguration.getEmailFormat()) {
            EMAIL_FORMAT_TEXT -> {
                rawEmailBody
            }

            EMAIL_FORMAT_HTML -> {
                rawEmailBody.fromHtml()
            }

            else -> {
                rawEmailBody
            }
        }

        activity?.let { act ->
            try {
                act.intentEmail(
                    supportConfiguration.getEmail(),
                    supportConfiguration.getEmailTitle(),
                    emailBody
                )
            } catch (e: ActivityNotFoundException) {
                // No mail app: nothing opens.
            }
        }

    }

    fun openFaq(activity: Activity?) {
        // With a null activity nothing opens. A null FAQ URL is handed to the opener as an empty one.
        activity?.let { act ->
            externalUrlOpener.open(act, supportConfiguration.getFaqUrl() ?: "")
        }
    }
}
