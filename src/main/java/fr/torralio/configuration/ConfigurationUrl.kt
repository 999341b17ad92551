package fr.torralio.configuration

import android.content.Context

/**
 * The address of the configuration JSON. It is a setting, read on each use: the system property
 * [PROPERTY] first, then the string resource named [RESOURCE] of the application. Null when
 * neither is set.
 */
class ConfigurationUrl(private val context: Context) {

    fun get(): String? {
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
        val id = context.resources.getIdentifier(RESOURCE, "string", context.packageName)
        if (id != 0) {
            context.getString(id).takeIf { it.isNotBlank() }?.let { return it }
        }
        return null
    }

    companion object {
        const val PROPERTY = "morning.configuration.url"
        const val RESOURCE = "configuration_url"

        /** The classic (1.6) app's configuration and editions address (EditionConfModule), when set. */
        const val CLASSIC_PROPERTY = "morning.classic.configuration.url"

        /** The classic followed-news service's base address (FollowedNewsService), when set. */
        const val FOLLOWED_NEWS_PROPERTY = "morning.followed.news.url"
    }
}
