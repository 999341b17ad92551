package unnamed

import android.net.Uri
import com.torralio.morning.refonte.configuration.model.application.UniversalLinksConfiguration
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Opens the screen of a web link the configuration lists (application.universal_links): an
 * article (its id is the pattern's first group), the lost password or the password reset page.
 */
class UniversalLinkHandler {

    /**
     * False when the link matches none of the patterns.
     */
    fun handle(router: NavigationController, uri: Uri, links: UniversalLinksConfiguration?, navigationInfo: NavigationInfo): Boolean {
        val url = uri.toString()
        links?.articleRegex?.let { Regex(it).find(url) }?.let {
            router.openEditorialPager(it.groupValues.getOrNull(1), emptyList(), navigationInfo)
            return true
        }
        if (links?.passwordLostRegex?.let { Regex(it).containsMatchIn(url) } == true) {
            router.openLostPassword(uri, navigationInfo, false)
            return true
        }
        if (links?.passwordResetRegex?.let { Regex(it).containsMatchIn(url) } == true) {
            router.openResetPassword(uri, navigationInfo, false)
            return true
        }
        return false
    }
}
