/*
 * Decodes one prefetch item object by switching on its "type" string to build an element, live,
 * webview or rubric item from its "ids" list, or "urls" for webview. A non-object, an unknown type
 * or a missing or non-list list yields null; writing emits nothing.
 */
package fr.torralio.foundation.prefetch

import com.squareup.moshi.FromJson
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.PrefetchItem
import unnamed.PrefetchType

class PrefetchItemJsonAdapter : JsonAdapter<PrefetchItem>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: PrefetchItem?) {
        // no-op
    }

    @Suppress("UNCHECKED_CAST")
    @FromJson
    override fun fromJson(reader: JsonReader): PrefetchItem? = (reader.readJsonValue() as? Map<String, Any?>)?.let { json ->
        when (json["type"]) {
            "element" -> {
                (json["ids"] as? List<String>)?.let {
                    PrefetchElement(
                        type = PrefetchType.ELEMENT,
                        ids = it,
                    )
                }
            }
            "live" -> {
                (json["ids"] as? List<String>)?.let {
                    PrefetchLive(
                        type = PrefetchType.LIVE,
                        ids = it,
                    )
                }
            }
            "webview" -> {
                (json["urls"] as? List<String>)?.let {
                    // Webview entries read "urls" instead of "ids".
                    PrefetchWebview(
                        type = PrefetchType.WEBVIEW,
                        urls = it,
                    )
                }
            }
            "rubric" -> {
                (json["ids"] as? List<String>)?.let {
                    PrefetchRubric(
                        type = PrefetchType.RUBRIC,
                        ids = it,
                    )
                }
            }
            else -> null
        }
    }
}
