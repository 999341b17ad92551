package unnamed

/**
 * Renews the signed-in user's session in the background (user.urls.silent_login). Setting
 * [forceRefresh] to true makes the next check renew a session older than
 * user.silent_login_from_push_max_interval; any assignment runs a check that is due.
 */
interface SilentLoginManager {
    var forceRefresh: Boolean
}
