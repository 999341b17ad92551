package unnamed

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.model.AndStreamFilter
import fr.torralio.foundation.filters.model.MaxVersionStreamFilter
import fr.torralio.foundation.filters.model.MinVersionStreamFilter
import fr.torralio.foundation.filters.model.NotStreamFilter
import fr.torralio.foundation.filters.model.OrStreamFilter
import fr.torralio.foundation.filters.model.ProductCodeStreamFilter

/** What the stream filters of a tag compare with on the app's side: its version. */
class StreamFilterConfiguration(val appVersion: String?)

/**
 * What the stream filters of a tag compare with on the user's side: the subscription's product, and
 * the app's user info service (asked for when a filter is applied; user_status, user_services).
 */
class StreamFilterUserConfiguration @JvmOverloads constructor(
    val productCode: String?,
    val userInfoService: (() -> UserInfoService?)? = null
)

/** Gives the filter (and the filters it holds) the values it compares with. */
fun StreamFilter.applyStreamFilter(configuration: StreamFilterConfiguration, userConfiguration: StreamFilterUserConfiguration) {
    appInfo = configuration.appVersion?.let { AppInfoImpl(VersionProvider(it)) }
    context = userConfiguration.userInfoService?.invoke()?.let { StreamFilterContextImpl(it) }
    when (this) {
        is MinVersionStreamFilter -> currentVersion = configuration.appVersion
        is MaxVersionStreamFilter -> currentVersion = configuration.appVersion
        is ProductCodeStreamFilter -> productCode = userConfiguration.productCode
        is NotStreamFilter -> filter.applyStreamFilter(configuration, userConfiguration)
        is OrStreamFilter -> filters.forEach { it.applyStreamFilter(configuration, userConfiguration) }
        is AndStreamFilter -> filters.forEach { it.applyStreamFilter(configuration, userConfiguration) }
        else -> Unit
    }
}
