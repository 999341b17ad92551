package fr.torralio.user.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's favorites as the favorites service answers them and as the app keeps them on disk:
 * {"favorites": [{"id", "type", "date"}]}.
 */
@JsonClass(generateAdapter = true)
data class FavoriteResponse(
    @Json(name = "favorites") val favorites: List<Favorite> = emptyList()
)
