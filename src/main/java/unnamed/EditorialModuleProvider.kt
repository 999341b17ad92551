package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Implemented by the application: hands the editorial screens and receivers what they take from
 * the app (null while the app has no editorial module).
 */
interface EditorialModuleProvider {
    fun editorialModule(): EditorialModule?
}

/**
 * What the editorial module takes from the app.
 */
interface EditorialModule {

    /**
     * Turns a source name carried in an intent back into the source.
     */
    fun sourceMapper(): AnalyticsSourceMapper

    fun analytics(): AnalyticsTracker

    val pagerPreferences: PagerPreferences

    val editorialPagerFactory: EditorialXElementAdapterFactory

    fun moduleConfiguration(): EditorialModuleConfiguration

    fun schemeService(): EditorialSchemeService

    fun editorialService(): EditorialService

    fun appService(): AppService

    /**
     * What the article pages take from the app.
     */
    fun articleDependencies(): ArticleDependencies
}

class AnalyticsSourceMapper {

    /**
     * Null when no name is carried.
     */
    fun mapToSource(name: String?): AnalyticsSource? = name?.let { AnalyticsSourceFactory.fromName(it) }

    companion object {
        /**
         * The source the navigation info carries, else null.
         */
        @JvmStatic
        fun map(info: NavigationInfo): AnalyticsSource? = AnalyticsSourceFactory.fromNavigationInfo(info)
    }
}
