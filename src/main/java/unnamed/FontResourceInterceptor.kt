package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import java.io.InputStream

/**
 * WebView font interception for the lmfr-resource:// custom scheme.
 */
object FontResourceInterceptor {

    @JvmStatic
    fun interceptFontRequest(
        context: Context,
        url: Uri,
        defaultResponse: WebResourceResponse?,
    ): WebResourceResponse? {
        // A URL with any other scheme passes through without being inspected further.
        if (url.scheme != "lmfr-resource") return defaultResponse
        if (url.host != "font") {
            g5a.a.p()
            return defaultResponse
        }

        val fontName = url.getQueryParameter("name") ?: return defaultResponse
        // The first EmbeddedFont whose fontName equals the query value is used, and an unknown
        // name falls back to the default response.
        val fontMapping = EmbeddedFont.all.firstOrNull { it.fontName == fontName } ?: return defaultResponse

        return try {
            val inputStream: InputStream = context.resources.openRawResource(fontMapping.resourceId)
            g5a.a.p()
            // The "*" CORS header lets a page from any origin load the font, and the WebView reads
            // the opened stream.
            WebResourceResponse(
                fontMapping.mimeType,
                "UTF-8",
                200,
                "OK",
                hashMapOf(Pair("Access-Control-Allow-Origin", "*")),
                inputStream
            )
        } catch (e: Exception) {
            // If opening the raw resource throws, the request falls back to the default response.
            g5a.a.n()
            defaultResponse
        }
    }
}
