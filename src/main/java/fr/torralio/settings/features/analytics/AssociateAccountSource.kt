package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the screen that associates a subscription with an account. [DEFAULT] is the same source.
 */
object AssociateAccountSource : AnalyticsSource {
    override val name: String = "associate_account"

    @JvmField
    val DEFAULT: AssociateAccountSource = this
}
