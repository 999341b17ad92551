package fr.torralio.user.favorite

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A content the user keeps among his favorites: its id, its type and the date it was added, as
 * the user service's favorites list holds them ({"id", "type", "date"}).
 */
@Parcelize
data class Favorite(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String? = null,
    @Json(name = "date") val date: Date? = null
) : Parcelable
