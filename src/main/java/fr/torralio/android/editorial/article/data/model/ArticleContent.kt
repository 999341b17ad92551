/*
 * Article payload for a webview. Nine of the constructor parameters pass straight to
 * WebviewContent and are not properties here, while the last five are this class's own fields for
 * element, analytics data, favorites, read history and sharing.
 */
package fr.torralio.android.editorial.article.data.model

import com.torralio.android.common.element.ElementColor
import com.torralio.android.common.webview.model.Metadata
import com.torralio.android.common.webview.model.WebviewContent
import com.torralio.android.common.webview.model.WebviewTemplate
import unnamed.Json
import unnamed.JsonClass

/**
 * Every parameter defaults to null, so any key missing from the JSON leaves its value null;
 * element is read by ArticleContentElementJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class ArticleContent(
    @Json(name = "metadata") metadata: Metadata? = null,
    @Json(name = "template_id") templateId: String? = null,
    @Json(name = "template_vars") templateVars: Map<String, Any>? = null,
    @Json(name = "templates") templates: Map<String, WebviewTemplate>? = null,
    @Json(name = "base_url") baseUrl: String? = null,
    @Json(name = "background_color") backgroundColor: ElementColor? = null,
    @Json(name = "hide_vertical_scroll_indicator") hideVerticalScrollIndicator: Boolean? = null,
    @Json(name = "hide_horizontal_scroll_indicator") hideHorizontalScrollIndicator: Boolean? = null,
    @Json(name = "webview_ready_timeout") webviewReadyTimeout: Float? = null,
    @Json(name = "element") val element: ArticleContentElement? = null,
    @Json(name = "analytics_data") val analyticsData: Map<String, Any>? = null,
    @Json(name = "favorites") val favorites: ArticleContentFavorites? = null,
    @Json(name = "read_history") val readHistory: ArticleReadHistory? = null,
    @Json(name = "sharing") val sharing: ArticleContentSharing? = null
) : WebviewContent(
    metadata,
    templateId,
    templateVars,
    templates,
    baseUrl,
    backgroundColor,
    hideVerticalScrollIndicator,
    hideHorizontalScrollIndicator,
    webviewReadyTimeout
)
