package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.editorial.features.article.services.ReadingData
import com.torralio.morning.article.model.LmmArticleContentSharingConfiguration
import com.torralio.morning.article.model.LmmElementColor

/**
 * What an article page shows and offers, as its page reads it: the [element] (the article), its
 * analytics data, how it is shared, its favourite and newsletter status, the audio version, and
 * the page's own display settings. [html] is the page itself, a template filled when shown.
 */
class EditorialContent(
    val element: EditorialContentElement? = null,
    val html: String? = null,
    val baseUrl: String? = null,
    val analyticsData: Map<String, Any?>? = null,
    val sharing: EditorialContentSharing? = null,
    val favorites: EditorialContentFavorites? = null,
    val newsletters: EditorialContentNewsletters? = null,
    val offeredArticle: OfferedArticleContent? = null,
    val alternateEditions: AlternateEditions? = null,
    val backgroundColor: LmmElementColor? = null,
    val displayDelay: Double? = null,
    val refreshDisabled: Boolean? = null,
    val analyticsSourceName: String? = null,
    val textToSpeech: EditorialContentTextToSpeechContent? = null,
)

/**
 * The article: its id, type and url, whether it is for subscribers, when it was published, what
 * rating and comments it takes, and how its reading is measured ([readingData]).
 */
class EditorialContentElement(
    val id: String? = null,
    val type: String? = null,
    val url: String? = null,
    val isPremium: Boolean = false,
    val publicationDate: java.util.Date? = null,
    val rateOptions: List<String>? = null,
    val commentsData: CommentsData? = null,
    val readingData: ReadingData? = null,
) {
    val elementId: String?
        get() = id

    val elementType: String?
        get() = type
}

class CommentsData(val id: String? = null, val url: String? = null)

/**
 * How the article is shared: one configuration per destination ("default" for the system
 * chooser), and the tags of the share event.
 */
class EditorialContentSharing(
    val configurations: Map<String, EditorialShareConfiguration>? = null,
    val trackingData: List<Any?>? = null,
)

/**
 * One way of sharing: the chooser's [title], the [subject], the link ([url], completed by the
 * [urlQueryTemplate] when there is one) and the tags of the completed share ([trackingParams]).
 */
class EditorialShareConfiguration(
    val title: String? = null,
    val subject: String? = null,
    val url: String? = null,
    val urlQueryTemplate: String? = null,
    val trackingParams: List<String>? = null,
) {
    companion object {
        /**
         * The same configuration in the form the article models carry it.
         */
        @JvmStatic
        fun from(configuration: LmmArticleContentSharingConfiguration, title: String?): EditorialShareConfiguration =
            EditorialShareConfiguration(
                title = title ?: configuration.text,
                subject = configuration.subject,
                url = configuration.url,
                urlQueryTemplate = configuration.urlSuffixTemplate,
            )
    }
}

class EditorialContentFavorites(val elements: List<EditorialContentFavoritesElement>? = null)

class EditorialContentFavoritesElement(val id: String? = null, val type: String? = null)

class EditorialContentNewsletters(val elements: List<String>? = null)

class OfferedArticleContent(val sharingConfigurations: OfferedArticleSharing? = null)

class OfferedArticleSharing(val defaultConfiguration: EditorialShareConfiguration? = null)

/**
 * The other editions of the article ([data] carries its "deeplink").
 */
class AlternateEditions(val data: Map<String, Any?>? = null)

/**
 * The audio version of the article ([data] is its audio track: "id", "url", ...).
 */
class EditorialContentTextToSpeechContent(
    val enabled: Boolean = false,
    val data: Map<String, Any?>? = null,
)
