package fr.torralio.editorial.article.data.model

import fr.torralio.common.element.ElementColor
import fr.torralio.common.webview.model.Metadata
import fr.torralio.common.webview.model.WebviewContent
import fr.torralio.common.webview.model.WebviewTemplate
import unnamed.ly0
import unnamed.oy0

/**
 * The first nine parameters are passed straight to WebviewContent and are not declared as
 * properties here. Only the article-specific fields from element onward use val. Every parameter
 * defaults to null, so a missing key never stops parsing.
 */
@oy0(generateAdapter = true)
class ArticleContent(@ly0(name = "metadata") metadata: Metadata? = null,
                     @ly0(name = "template_id") templateId: String? = null,
                     @ly0(name = "template_vars") templateVars: Map<String, Any>? = null,
                     @ly0(name = "templates") templates: Map<String, WebviewTemplate>? = null,
                     @ly0(name = "base_url") baseUrl: String? = null,
                     @ly0(name = "background_color") backgroundColor: ElementColor? = null,
                     @ly0(name = "hide_vertical_scroll_indicator") hideVerticalScrollIndicator: Boolean? = null,
                     @ly0(name = "hide_horizontal_scroll_indicator") hideHorizontalScrollIndicator: Boolean? = null,
                     @ly0(name = "ready_timeout") readyTimeout: Float? = null,
                     @ly0(name = "element") val element: ArticleContentElement? = null,
                     @ly0(name = "analytics_data") val analyticsData: Map<String, Any>? = null,
                     @ly0(name = "favorites") val favorites: ArticleContentFavorites? = null,
                     @ly0(name = "read_history") val readHistory: ArticleReadHistory? = null,
                     @ly0(name = "sharing") val sharing: ArticleContentSharing? = null,
                     @ly0(name = "audio") val audio: ArticleTextToSpeechContent? = null) : WebviewContent(
    metadata,
    templateId,
    templateVars,
    templates,
    baseUrl,
    backgroundColor,
    hideVerticalScrollIndicator,
    hideHorizontalScrollIndicator,
    readyTimeout)
