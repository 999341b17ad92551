package fr.torralio.common.webview.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.torralio.morning.article.model.LmmElementColor

/**
 * A web page as the embedded contents describe it: a template of the configuration
 * ([templateId]) or a [url] (relative to the base url), and its [color].
 */
@JsonClass(generateAdapter = true)
class WebviewContent(
    @Json(name = "template_id") val templateId: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "color") val color: LmmElementColor? = null,
) {

    /**
     * The url of the template [templateId] among [templates] (values are urls or maps with a
     * "url"), null without one.
     */
    fun buildHybridUrl(templates: Map<String, Any?>?): String? {
        val template = templateId?.let { templates?.get(it) } ?: return null
        return (template as? String) ?: (template as? Map<*, *>)?.get("url") as? String
    }

    /**
     * The page's url, resolved against [baseUrl].
     */
    fun buildUrl(baseUrl: String?): String? {
        val path = url ?: return null
        if (baseUrl == null || path.startsWith("http")) return path
        return baseUrl.trimEnd('/') + "/" + path.trimStart('/')
    }
}
