/*
 * Matches when the running app's version name equals one of the configured version strings.
 * matches wraps the version name and each configured entry in AppVersion and tests containment, so
 * equality follows AppVersion's equals. No app info gives false.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import unnamed.AppInfoImpl
import unnamed.AppVersion
import unnamed.Json
import unnamed.JsonClass
import unnamed.VersionProvider

@Parcelize
@JsonClass(generateAdapter = true)
class VersionsStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "versions")
    val versions: List<String>
) : StreamFilter() {

    /**
     * Defaults are type "app_versions" and no versions, which never match.
     */
    constructor() : this(
        types = mutableListOf("app_versions"),
        versions = arrayListOf()
    )

    override fun matches(): Boolean {
        return appInfo
            ?.run { AppVersion(((this as AppInfoImpl).versionProvider as VersionProvider).versionName) }
            ?.let { appVersion ->
                versions
                    .map { AppVersion(it) }
                    .contains(appVersion)
            }
            ?: false
    }
}
