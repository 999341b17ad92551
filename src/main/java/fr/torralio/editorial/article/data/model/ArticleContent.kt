/*
 * JSON model for an article shown in a webview. The first nine constructor arguments go straight
 * to WebviewContent and are not stored by this class. The article-specific parts (element,
 * analytics_data, favorites, read_history, sharing, audio) are its own properties. Every argument
 * defaults to null, so a missing key decodes to null.
 */
package fr.torralio.editorial.article.data.model

import fr.torralio.common.element.ElementColor
import fr.torralio.common.webview.model.Metadata
import fr.torralio.common.webview.model.WebviewContent
import fr.torralio.common.webview.model.WebviewTemplate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ArticleContent(@Json(name = "metadata") metadata: Metadata? = null,
                     @Json(name = "template_id") templateId: String? = null,
                     @Json(name = "template_vars") templateVars: Map<String, Any>? = null,
                     @Json(name = "templates") templates: Map<String, WebviewTemplate>? = null,
                     @Json(name = "base_url") baseUrl: String? = null,
                     @Json(name = "background_color") backgroundColor: ElementColor? = null,
                     @Json(name = "hide_vertical_scroll_indicator") hideVerticalScrollIndicator: Boolean? = null,
                     @Json(name = "hide_horizontal_scroll_indicator") hideHorizontalScrollIndicator: Boolean? = null,
                     @Json(name = "ready_timeout") readyTimeout: Float? = null,
                     @Json(name = "element") val element: ArticleContentElement? = null,
                     @Json(name = "analytics_data") val analyticsData: Map<String, Any>? = null,
                     @Json(name = "favorites") val favorites: ArticleContentFavorites? = null,
                     @Json(name = "read_history") val readHistory: ArticleReadHistory? = null,
                     @Json(name = "sharing") val sharing: ArticleContentSharing? = null,
                     @Json(name = "audio") val audio: ArticleTextToSpeechContent? = null) : WebviewContent(
    metadata,
    templateId,
    templateVars,
    templates,
    baseUrl,
    backgroundColor,
    hideVerticalScrollIndicator,
    hideHorizontalScrollIndicator,
    readyTimeout)
