/*
 * Holds one webview load: start date, content, HTML, base URL, optional template variables and a
 * readiness timeout in milliseconds. equals and hashCode use the same six fields in the same
 * order, so equal instances hash alike, and a null templateVars contributes 0 to the hash.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewContent

import java.util.Date

class WebviewContentData(

    val loadingStartDate: Date,
    val webviewContent: WebviewContent,
    val html: String,
    val baseUrl: String,
    val templateVars: Map<*, *>?,
    val webviewReadyTimeoutMs: Long,

    ) : WebviewContentBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebviewContentData) return false
        if (loadingStartDate != other.loadingStartDate) return false
        if (webviewContent != other.webviewContent) return false
        if (html != other.html) return false
        if (baseUrl != other.baseUrl) return false
        // Map equality compares entries rather than identity, and two null maps count as equal.
        if (templateVars != other.templateVars) return false
        if (webviewReadyTimeoutMs != other.webviewReadyTimeoutMs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loadingStartDate.hashCode()
        result = 31 * result + webviewContent.hashCode()
        result = 31 * result + html.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + (templateVars?.hashCode() ?: 0)
        result = 31 * result + webviewReadyTimeoutMs.hashCode()
        return result
    }

    override fun toString(): String {
        // The whole html is printed, so the string grows with the page size.
        return "Content(loadingStartDate=$loadingStartDate, webviewContent=$webviewContent, html=$html, baseUrl=$baseUrl, templateVars=$templateVars, webviewReadyTimeoutMs=$webviewReadyTimeoutMs)"
    }
}
