/*
 * Maps the JSON keys enabled, audio_track and subscription; a missing enabled becomes false and
 * the other two fields become null.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleTextToSpeechContent(
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "audio_track")
    val audioTrackMap: Map<String, Any>? = null,
    @Json(name = "subscription")
    val subscription: AudioSubscription? = null
)
