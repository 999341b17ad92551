package fr.torralio.foundation.prefetch

import com.squareup.moshi.Json
import unnamed.PrefetchItem
import unnamed.PrefetchType

/**
 * Item for the "webview" type, with urls read from "urls".
 */
data class PrefetchWebview(
    @Json(name = "type") val type: PrefetchType,
    @Json(name = "urls") val urls: List<String>,
) : PrefetchItem()
