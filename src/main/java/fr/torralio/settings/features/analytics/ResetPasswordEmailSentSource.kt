package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the screen that confirms the reset password e-mail was sent. [DEFAULT] is the same source.
 */
object ResetPasswordEmailSentSource : AnalyticsSource {
    override val name: String = "reset_password_email_sent"

    @JvmField
    val DEFAULT: ResetPasswordEmailSentSource = this
}
