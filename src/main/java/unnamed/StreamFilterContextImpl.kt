package unnamed

import fr.torralio.foundation.filters.StreamFilter

/** What the user-side filters (user_status, user_services) read: the app's user info service. */
class StreamFilterContextImpl(val userInfoService: UserInfoService)

/** What the app-side filters (app_versions) read: the running version. */
class AppInfoImpl(val versionProvider: VersionProvider)

/** Gives the running version's name. */
class VersionProvider(val versionName: String)

/** A dotted version name; two are equal when each number is ("4.1" equals "4.1.0"). */
class AppVersion(val name: String) {

    override fun equals(other: Any?): Boolean =
        other is AppVersion && StreamFilter.compareVersions(name, other.name) == 0

    override fun hashCode(): Int = name.split(".").map { it.toIntOrNull() ?: 0 }.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = name
}
